/*
 * Shows a splash image and, in parallel, runs the startup requests that decide which screen comes
 * next. The image last saved under "appimg" is loaded through xUtils. Whether that load succeeds
 * or fails, the flash-screen image list is requested, and a code of "0" stores and shows the new
 * URL. Meanwhile the open-session request runs, followed by the bootstrap request. The bootstrap
 * response is kept in WebStockApplication and moves the user to TabMainActivity, or to
 * GuideActivity when "firstUse" is not "1".
 */
package com.symevex.yzcj.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.FlashScreenImgeListEntity;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.BootStrapController;
import com.symevex.yzcj.api.controller.FlashScreenImageListController;
import com.symevex.yzcj.api.controller.OpenSessionController;
import com.symevex.yzcj.events.GetResourceFinishEvent;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SplashActivity extends BaseActivity implements IEventBus
{

	@BindView(R.id.lv_splash)
	ImageView image;

	private FlashScreenImageListController startimgController = null;
	/**
	 * Shared by the cached load and the later bind, so images stretch to fill the view, use the
	 * memory cache and fade in.
	 */
	ImageOptions imageOptions = new ImageOptions.Builder()

			.setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
			.setImageScaleType(ImageView.ScaleType.FIT_XY).setUseMemCache(true)
			.setIgnoreGif(true).setFadeIn(true).setForceLoadingDrawable(true)
			.build();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		//找出文件缓存图片
		x.image().loadFile(SharePreferenceUtil.getString("appimg",this), imageOptions, new Callback.CacheCallback<File>()
		{



			// Returning true accepts the cached file as the result.
			@Override
			public boolean onCache(File result)
			{
				return  true;
			}

			// Even when the cached image shows, the server is asked for the current URL. A new URL
			// replaces both the shown image and the stored value for the next launch.
			@Override
			public void onSuccess(File result)
			{

				//修改图片url
				startimgController = new FlashScreenImageListController(SplashActivity.this,new AbstractVolleyController.IVolleyControllListener<FlashScreenImgeListEntity>()
				{
					@Override
					public void notifyVolleyResponse(FlashScreenImgeListEntity result)
					{
						// Only a result code of "0", compared ignoring case, updates the stored
						// URL and the image. Any other code keeps whatever is already shown.
						if (result.getResult().getCode().equalsIgnoreCase("0"))
						{
							SharePreferenceUtil.saveString("appimg",result.getData().getUrl(),SplashActivity.this);

							x.image().bind(image, result.getData().getUrl(), imageOptions);
						}
					}
				});

				startimgController.requestServer();
			}

			// Reached when the stored value does not load. It makes the same request as onSuccess,
			// so the URL is fetched and saved for later launches.
			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				//未存在图片则设置当前图片并下载,网络获取图片
				startimgController = new FlashScreenImageListController(SplashActivity.this,new AbstractVolleyController.IVolleyControllListener<FlashScreenImgeListEntity>()
				{
					@Override
					public void notifyVolleyResponse(FlashScreenImgeListEntity result)
					{
						if (result.getResult().getCode().equalsIgnoreCase("0"))
						{
							SharePreferenceUtil.saveString("appimg",result.getData().getUrl(),SplashActivity.this);

							x.image().bind(image, result.getData().getUrl(), imageOptions);
						}
					}
				});

				startimgController.requestServer();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex)
			{

				Log.i("cc",cex.toString());
			}

			@Override
			public void onFinished()
			{
				Log.i("cc","df");
			}
		});

		// Starts right after the image load begins, so navigation does not wait for the image
		// requests.
		getOpenSession();

	}
	private OpenSessionController openSessionController;
	public void getOpenSession()
	{
		openSessionController = new OpenSessionController(this,
				new AbstractVolleyController.IVolleyControllListener<RegisterEntity>()
				{

					@Override
					public void notifyVolleyResponse(final RegisterEntity result)
					{
						// Posts the work to the UI thread. The bootstrap request follows even when
						// result is null.
						SplashActivity.this.runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (null != result)
								{
									processRegistEntity(result);
								}
								getCategoryResMgr();
							}
						});
					}
				});
		openSessionController.requestServer();
	}

	public void getCategoryResMgr()
	{
		BootStrapController controller = new BootStrapController(this,
				new AbstractVolleyController.IVolleyControllListener<BootStrapResponse>()
				{
					@Override
					public void notifyVolleyResponse(
							final BootStrapResponse result)
					{
						Log.i("cc",result.toString());
						// Stored in a static field of the application class, so later screens can
						// read the bootstrap data after this activity finishes.
						WebStockApplication.bootStrapResponse = result;
						// Compares "1" against the stored value, so a missing preference routes to
						// GuideActivity. For example, a fresh install shows the guide, and
						// GuideActivity writes "1" before moving on.
						if("1".equals(SharePreferenceUtil.getString("firstUse", getApplicationContext())))
						{
							Intent gotoTabMainIntent = new Intent(
									SplashActivity.this,
									TabMainActivity.class);
							startActivity(gotoTabMainIntent);
						}
						else
						{

							Intent gotoTabMainIntent = new Intent(SplashActivity.this,GuideActivity.class);
							startActivity(gotoTabMainIntent);
						}
						// Finishing removes the splash from the back stack, so Back from the next
						// screen does not return here.
						finish();



					}
				});
		controller.requestServer();
	}

	/**
	 * Applies the same first-use routing whenever a GetResourceFinishEvent is delivered,
	 * separately from the bootstrap callback.
	 */
	@Subscribe
	public void onEvent(GetResourceFinishEvent event)
	{
		if ("1".equals(SharePreferenceUtil.getString("firstUse", getApplicationContext())))
		{
			Intent gotoTabMainIntent = new Intent(
					SplashActivity.this,
					TabMainActivity.class);
			startActivity(gotoTabMainIntent);
		} else
		{
			Intent gotoTabMainIntent = new Intent(SplashActivity.this,GuideActivity.class);
			startActivity(gotoTabMainIntent);
		}
		finish();
	}

}
