/*
 * Fetches startup data with a GET and parses it by hand into a single BootStrapResponse held by
 * the controller. The success handler walks data.sliderList.news and data.sliderList.video,
 * building one SliderCategoryItem per element together with its SliderCategoryImgItem images. It
 * then copies three web page addresses from data.webViewUrlList and the customer hotline from
 * data. The finished response goes to the listener; after a failed request, a new empty response
 * is sent instead.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.SliderCategoryImgItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryItem;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

/**
 * 启动类目
 */

public class BootStrapController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<BootStrapResponse> listener;

    /**
     * Filled in place by each successful response: its lists are appended to, not cleared, and
     * only the error path swaps in a new instance.
     */
    private BootStrapResponse bootStrapResponse = new BootStrapResponse();

    public BootStrapController(Context context, IVolleyControllListener<BootStrapResponse> listener) {
        // Sets the inherited mContext directly; if it is null, the GET path later falls back to
        // the SysUtils context.
        this.mContext = context;
        this.listener = listener;
    }

    public void requestServer() {
        // No parameters are put in the shared map, so the URL goes out without a query string
        // unless a map was set earlier.
        postVolleyRequestForGet("http://service.example/common/bootstrap", this);
    }


    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int volleyRequestId) {
        // Unlike the slider parsing, these lookups are not wrapped in try/catch, so a response
        // missing data or sliderList raises an exception from this handler instead of producing a
        // partial result.
        JSONObject dataJson = jsonObject.getJSONObject("data");
        JSONObject slideList = dataJson.getJSONObject("sliderList");

        // Each slider section is optional; when it is absent, the matching list stays as it was.
        if (slideList.containsKey("news")) {
            // Any exception while parsing news is printed and swallowed. Items added before the
            // failure stay in the list, so a malformed element cuts the news list short rather
            // than discarding it.
            try {
                JSONArray newsSlideArray = slideList.getJSONArray("news");
                // For example, news [{categoryId:"3", imageList:[{...},{...}]}] yields one
                // SliderCategoryItem with categoryId "3" and two image items, kept in array order.
                for (int i = 0; i < newsSlideArray.size(); i++) {
                    JSONObject newsSlideJson = newsSlideArray.getJSONObject(i);
                    SliderCategoryItem newsSlideCategoryItem = new SliderCategoryItem();
                    newsSlideCategoryItem.categoryId = newsSlideJson.getString("categoryId");
                    // imageList is optional for each category; when it is absent or null, the item
                    // is still added with no images appended.
                    if (newsSlideJson.containsKey("imageList")) {
                        JSONArray slideImgItemArray = newsSlideJson.getJSONArray("imageList");
                        if (slideImgItemArray != null) {
                            for (int j = 0; j < slideImgItemArray.size(); j++) {
                                SliderCategoryImgItem sliderCategoryImgItem = new SliderCategoryImgItem();
                                JSONObject slideImageCategoryItem = slideImgItemArray.getJSONObject(j);
                                sliderCategoryImgItem.alt = slideImageCategoryItem.getString("alt");
                                sliderCategoryImgItem.redirectUrl = slideImageCategoryItem.getString("redirectUrl");
                                sliderCategoryImgItem.url = slideImageCategoryItem.getString("url");
                                newsSlideCategoryItem.imageList.add(sliderCategoryImgItem);
                            }
                        }
                    }
                    bootStrapResponse.news.add(newsSlideCategoryItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Parses the same way as the news block, but writes to the video list and also guards
        // against a null array. A failure here leaves the already parsed news items intact.
        if (slideList.containsKey("video")) {
            try {
                JSONArray newsSlideArray = slideList.getJSONArray("video");
                if (newsSlideArray != null) {
                    for (int i = 0; i < newsSlideArray.size(); i++) {
                        JSONObject newsSlideJson = newsSlideArray.getJSONObject(i);
                        SliderCategoryItem newsSlideCategoryItem = new SliderCategoryItem();
                        newsSlideCategoryItem.categoryId = newsSlideJson.getString("categoryId");
                        if (newsSlideJson.containsKey("imageList")) {
                            JSONArray slideImgItemArray = newsSlideJson.getJSONArray("imageList");
                            if (slideImgItemArray != null) {
                                for (int j = 0; j < slideImgItemArray.size(); j++) {
                                    SliderCategoryImgItem sliderCategoryImgItem = new SliderCategoryImgItem();
                                    JSONObject slideImageCategoryItem = slideImgItemArray.getJSONObject(j);
                                    sliderCategoryImgItem.alt = slideImageCategoryItem.getString("alt");
                                    sliderCategoryImgItem.redirectUrl = slideImageCategoryItem.getString("redirectUrl");
                                    sliderCategoryImgItem.url = slideImageCategoryItem.getString("url");
                                    newsSlideCategoryItem.imageList.add(sliderCategoryImgItem);
                                }
                            }
                        }
                        bootStrapResponse.video.add(newsSlideCategoryItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // webViewUrlList is required: if it is absent, the getString calls below throw before the
        // listener is notified.
        JSONObject webViewUrlJson = dataJson.getJSONObject("webViewUrlList");
        bootStrapResponse.aboutUs = webViewUrlJson.getString("aboutUs");
        bootStrapResponse.agreement = webViewUrlJson.getString("agreement");

        bootStrapResponse.privacyPolicy = webViewUrlJson.getString("privacyPolicy");

        // The hotline is read from data itself, not from webViewUrlList.
        String customerLineJson = dataJson.getString("customerHotline");
        bootStrapResponse.customerHotline = customerLineJson;

        if (listener != null) {
            listener.notifyVolleyResponse(bootStrapResponse);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType errorType, String errorMsg, int volleyRequestId) {
        // A failed request yields a new, empty response with empty lists and empty strings rather
        // than null, discarding anything parsed earlier. The error type and message are not passed
        // on.
        bootStrapResponse = new BootStrapResponse();
        if (listener != null) {
            listener.notifyVolleyResponse(bootStrapResponse);
        }
    }
}
