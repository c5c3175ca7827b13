/*
 * Fetches one news item's detail from the server and turns the JSON reply into a NewsDetailEntity
 * for the listener given at construction. requestServer sends the two ids with this object as
 * callback, so the reply comes back to onVolleyResponseSuccess or onVolleyResponseError. On
 * success the code branches on data.contentType: types "1" and "2" read fields straight from the
 * fastjson tree, while "3" and "4" empty-null, unescape and re-serialize the whole response and
 * map it with Gson onto NewsBKDetailEntity or NewsMJDetailEntity. Any exception while parsing, and
 * every error callback, ends with the listener receiving null instead of an entity.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.symevex.yzcj.api.bean.entity.Category;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.api.bean.entity.Editor;
import com.symevex.yzcj.api.bean.entity.NewsBKDetailEntity;
import com.symevex.yzcj.api.bean.entity.NewsDetailEntity;
import com.symevex.yzcj.api.bean.entity.NewsMJDetailEntity;
import com.symevex.yzcj.api.bean.entity.NewsTagEntity;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.entity.PictureInfoEntity;
import com.symevex.yzcj.api.bean.entity.ReplyCommentEntity;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求新闻的详情
 */
public class GetNewsDetailController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
	/**
	 * Rebuilt from scratch on every successful response, so it holds only the latest parse; an
	 * error callback leaves the previous value in place.
	 */
	private NewsDetailEntity entity;
	/**
	 * May be null; every notification below is guarded, so a null listener only means results are
	 * dropped.
	 */
	private AbstractVolleyController.IVolleyControllListener<NewsDetailEntity> listener;

	/**
	 * mContext is the inherited field from AbstractVolleyController; the listener is kept for both
	 * the success and the error path.
	 */
	public GetNewsDetailController(Context context, AbstractVolleyController.IVolleyControllListener<NewsDetailEntity> listener) {
		this.mContext = context;
		this.listener = listener;
	}
	/**
	 * Both ids go into the parameter map exactly as given, with no check for null or empty values.
	 */
	public void requestServer(String newsId,String categoryId) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("categoryId", categoryId);
		params.put("newsId", newsId);
		// Passing this as the callback routes the reply to onVolleyResponseSuccess or
		// onVolleyResponseError of this same object.
		postVolleyRequestForGet("http://api.news-app.example/news/get-content", params, this);
	}
	/**
	 * With fastjson, getJSONObject returns null for a missing key, so a reply without "data"
	 * throws on containsKey and the catch hands the listener null. A reply whose data has no
	 * "content" key skips every branch and the listener gets an empty entity.
	 */
	@Override
	public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
		try {
			JSONObject dataJson = jsonobject.getJSONObject("data");
			// Created before any branch, so an unknown or missing contentType still yields a
			// non-null entity with only its default values.
			entity = new NewsDetailEntity();
			if(dataJson.containsKey("content")){
		    	JSONObject contentJson = dataJson.getJSONObject("content");
		    	// Compared with "1".equals(...) and the like below, so a missing contentType
		    	// matches no branch instead of throwing.
		    	String contentType=dataJson.getString("contentType");

		    	// Only this branch checks contentJson for null; in type "2" a null content throws
		    	// on the first access and the listener gets null.
		    	if ("1".equals(contentType)) {
		    		if(contentJson!=null) {
						entity.content = contentJson.getString("content");
						// This value may be replaced at the commentList step below when a
						// commentList object is present.
						entity.commentNumber = contentJson.getIntValue("commentNumber");
						// A missing "category" or "editor" object makes the next access throw,
						// failing the whole parse; a missing "id" inside it gives 0 through
						// getIntValue.
						JSONObject categoryJson = contentJson.getJSONObject("category");
						entity.categoryId = categoryJson.getIntValue("id");
						entity.categoryName = categoryJson.getString("name");
						entity.shareUrl = contentJson.getString("shareUrl");
						entity.thumbUrl = contentJson.getString("thumbUrl");
						entity.source = contentJson.getString("source");
						entity.time = contentJson.getString("time");
						entity.title = contentJson.getString("title");
						entity.newsId = contentJson.getString("newsId");
						JSONObject editorJson = contentJson.getJSONObject("editor");
						entity.editorId = editorJson.getString("id");
						entity.editorName = editorJson.getString("name");
					// An absent list gives null and the loop is skipped; each item present must
					// carry both "editor" and "category" objects or the parse fails.
					JSONArray recoVideoArray = contentJson.getJSONArray("recommandedNewsList");
					if(recoVideoArray!=null){
						for(int i=0;i<recoVideoArray.size();i++){
							JSONObject txtPicNewsObject = recoVideoArray.getJSONObject(i);
							NormalNewsCategoryItem normalNewsCategoryItem = new NormalNewsCategoryItem();
							normalNewsCategoryItem.title = txtPicNewsObject.getString("title");
							normalNewsCategoryItem.time = txtPicNewsObject.getString("time");
							normalNewsCategoryItem.thumbUrl = txtPicNewsObject.getString("thumbUrl");
							JSONObject recoEditorJson = txtPicNewsObject.getJSONObject("editor");
							normalNewsCategoryItem.editor = new Editor();
							normalNewsCategoryItem.editor.name = recoEditorJson.getString("name");
							normalNewsCategoryItem.editor.id = recoEditorJson.getString("id");
							JSONObject recoCategoryJson = txtPicNewsObject.getJSONObject("category");
							normalNewsCategoryItem.category = new Category();
							normalNewsCategoryItem.category.name = recoCategoryJson.getString("name");
							normalNewsCategoryItem.category.color = recoCategoryJson.getString("color");
							normalNewsCategoryItem.category.id = recoCategoryJson.getString("id");
							normalNewsCategoryItem.redirectUrl = txtPicNewsObject.getString("redirectUrl");
							normalNewsCategoryItem.newsId = txtPicNewsObject.getString("newsId");
							entity.recommandedNewsList.add(normalNewsCategoryItem);
						}
					}
					// The comment data is an object holding "count" and an inner "commentList"
					// array; if the object exists but the inner array does not, size() throws.
					JSONObject commentJsonObject = contentJson.getJSONObject("commentList");
					if(commentJsonObject!=null){
						entity.commentNumber = commentJsonObject.getIntValue("count");
						JSONArray commentJsonArray = commentJsonObject.getJSONArray("commentList");
						for(int i=0;i<commentJsonArray.size();i++){
							JSONObject commentJson = commentJsonArray.getJSONObject(i);
							CommentEntity commentEntity = new CommentEntity();
							commentEntity.time = commentJson.getString("time");
							commentEntity.name = commentJson.getString("name");
							commentEntity.comment = commentJson.getString("comment");
							commentEntity.avatar = commentJson.getString("avatar");
							// The int category id becomes text, e.g. 12 becomes "12"; a null
							// newsId would become the text "null".
							commentEntity.categoryId = entity.categoryId+"";
							commentEntity.newsId = entity.newsId+"";
							// Every comment built in this method gets type 0, in all four content
							// branches.
							commentEntity.commentType = 0;
							commentEntity.commentId = commentJson.getString("commentId");
							// replyTo is optional; when absent the comment keeps whatever default
							// replyTo the entity class gives it.
							JSONObject replyJson = commentJson.getJSONObject("replyTo");
							if(replyJson!=null){
								commentEntity.replyTo = new ReplyCommentEntity();
								commentEntity.replyTo.name = replyJson.getString("name");
								commentEntity.replyTo.userId = replyJson.getString("userId");
							}
							entity.commentList.add(commentEntity);
						}
					}
					// The if has no braces, but the for loop is its only statement, so a missing
					// tag list skips the loop.
					JSONArray tagJsonArray = contentJson.getJSONArray("tagList");
					if(tagJsonArray!=null)
						for(int i=0;i<tagJsonArray.size();i++){
							JSONObject tagJson = tagJsonArray.getJSONObject(i);
							NewsTagEntity newsTagEntity = new NewsTagEntity();
							newsTagEntity.id = tagJson.getString("id");
							newsTagEntity.name = tagJson.getString("name");
							entity.newsTagEntities.add(newsTagEntity);
						}
					}
				}else if("2".equals(contentType)){
					// Type "2" fills only images, comment count, share URL and thumbnail; title,
					// content and the other text fields keep their defaults.
					JSONArray imageJsonArray= contentJson.getJSONArray("imageList");
					if(imageJsonArray!=null){
						for(int i=0;i<imageJsonArray.size();i++){
							PictureInfoEntity pictureInfoEntity = new PictureInfoEntity();
							JSONObject pictureJson = imageJsonArray.getJSONObject(i);
							pictureInfoEntity.summary = pictureJson.getString("summary");
							pictureInfoEntity.title = pictureJson.getString("title");
							pictureInfoEntity.imageUrl = pictureJson.getString("imageUrl");
							entity.imageList.add(pictureInfoEntity);
						}
					}
					entity.commentNumber = contentJson.getIntValue("commentNumber");
					entity.shareUrl = contentJson.getString("shareUrl");
					Log.v("newsdebug", "当前解析出来的分享的地址 = "+entity.shareUrl);
					entity.thumbUrl = contentJson.getString("thumbUrl");
					Log.v("newsdebug", "当前解析出来的分享的地址 = "+entity.thumbUrl);
				} else if("3".equals(contentType)){
		    		Gson gson=new Gson();
					// This edits the caller's response object in place, and must run before
					// toJSONString for the nulling to reach the text. With fastjson's default
					// serializer a nulled entry is left out of the output.
					nullEmptyArrays(jsonobject);
					String zhu=jsonobject.toJSONString();
					// The whole response is re-serialized and HTML entities are unescaped before
					// Gson reads it. Empty arrays are nulled in the tree first, so they reach the
					// entity as null and the null checks below skip their loops. "&amp;" is replaced
					// last, so "&amp;lt;" ends as "&lt;", not "<".
					String zhuu = zhu.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("&nbsp;", " ");
					// Gson maps the whole response, not just "data", so NewsBKDetailEntity must
					// mirror the top level of the reply. The unescaped characters are not special
					// inside JSON strings, so the text stays valid JSON.
					NewsBKDetailEntity bk = gson.fromJson(zhuu, NewsBKDetailEntity.class);
						// Only data and content are checked; a null category or blogger object
						// below throws and the listener gets null.
						if(bk.getData()!=null&&bk.getData().getContent()!=null) {
							entity.content = bk.getData().getContent().getContent();
							entity.commentNumber = bk.getData().getContent().getCommentNumber();
							entity.categoryId = bk.getData().getContent().getCategory().getId();
							entity.categoryName = bk.getData().getContent().getCategory().getName();
							entity.shareUrl = bk.getData().getContent().getShareUrl();
							// The blogger's avatar fills both thumbUrl and imge, the category name
							// fills both categoryName and source, and getBlog fills both userD and
							// userBW.
							entity.thumbUrl = bk.getData().getContent().getBloger().getAvatar();
							entity.source = bk.getData().getContent().getCategory().getName();
							entity.time = bk.getData().getContent().getTime();
							entity.title = bk.getData().getContent().getTitle();
							entity.newsId = bk.getData().getContent().getNewsId()+"";
							entity.editorId = bk.getData().getContent().getBloger().getId()+"";
							entity.imge = bk.getData().getContent().getBloger().getAvatar();
							entity.username = bk.getData().getContent().getBloger().getName();
							entity.userD = bk.getData().getContent().getBloger().getBlog();
							entity.userFS = bk.getData().getContent().getBloger().getFans();
							entity.userBW = bk.getData().getContent().getBloger().getBlog();
							entity.editorName = bk.getData().getContent().getBloger().getName();
							// Because empty arrays were nulled before parsing, an empty
							// recommendation list arrives as null here and this check skips the
							// loop.
							if(bk.getData().getContent().getRecommandedNewsinfo()!=null){
								for(int i=0;i<bk.getData().getContent().getRecommandedNewsinfo().size();i++){
									NormalNewsCategoryItem normalNewsCategoryItem = new NormalNewsCategoryItem();
									normalNewsCategoryItem.title = bk.getData().getContent().getRecommandedNewsinfo().get(i).getTitle();
									normalNewsCategoryItem.time = bk.getData().getContent().getRecommandedNewsinfo().get(i).getTime();
									normalNewsCategoryItem.thumbUrl = bk.getData().getContent().getRecommandedNewsinfo().get(i).getAvatar();
									normalNewsCategoryItem.editor = new Editor();
									normalNewsCategoryItem.editor.id =  bk.getData().getContent().getRecommandedNewsinfo().get(i).getBloger().getId()+"";
									normalNewsCategoryItem.editor.name = bk.getData().getContent().getRecommandedNewsinfo().get(i).getBloger().getName();
									normalNewsCategoryItem.category = new Category();
									normalNewsCategoryItem.category.name =  bk.getData().getContent().getRecommandedNewsinfo().get(i).getCategory().getName();
									normalNewsCategoryItem.category.color = bk.getData().getContent().getRecommandedNewsinfo().get(i).getCategory().getColor();
									normalNewsCategoryItem.category.id = bk.getData().getContent().getRecommandedNewsinfo().get(i).getCategory().getId()+"";
									// redirectUrl takes the item's avatar, the same value as
									// thumbUrl two lines up.
									normalNewsCategoryItem.redirectUrl = bk.getData().getContent().getRecommandedNewsinfo().get(i).getAvatar();
									normalNewsCategoryItem.newsId = bk.getData().getContent().getRecommandedNewsinfo().get(i).getNewsId()+"";
									entity.recommandedNewsList.add(normalNewsCategoryItem);
								}
							}
							// Only the inner list is checked; the outer comment-list object must
							// be present or this line throws. When the list was empty,
							// commentNumber keeps the value set from getCommentNumber.
							if(bk.getData().getContent().getCommentList().getCommentList()!=null){
								entity.commentNumber = Integer.valueOf(bk.getData().getContent().getCommentList().getCount());
								for(int i=0;i<bk.getData().getContent().getCommentList().getCommentList().size();i++){
									CommentEntity commentEntity = new CommentEntity();
									commentEntity.time = bk.getData().getContent().getCommentList().getCommentList().get(i).getTime();
									commentEntity.name = bk.getData().getContent().getCommentList().getCommentList().get(i).getName();
									commentEntity.comment = bk.getData().getContent().getCommentList().getCommentList().get(i).getComment();
									commentEntity.avatar = bk.getData().getContent().getCommentList().getCommentList().get(i).getAvatar();
									commentEntity.categoryId = entity.categoryId+"";
									commentEntity.newsId = entity.newsId+"";
									commentEntity.commentType = 0;
									// The comment id is turned into text, matching the string ids
									// used by the type "1" branch.
									commentEntity.commentId = bk.getData().getContent().getCommentList().getCommentList().get(i).getCommentId()+"";
									if( bk.getData().getContent().getCommentList().getCommentList().get(i).getReplyTo()!=null){
										commentEntity.replyTo = new ReplyCommentEntity();
										commentEntity.replyTo.userId = bk.getData().getContent().getCommentList().getCommentList().get(i).getReplyTo().getUserId()+"";
										commentEntity.replyTo.name = bk.getData().getContent().getCommentList().getCommentList().get(i).getReplyTo().getName();
									}

									entity.commentList.add(commentEntity);
								}
							}

					}
				}else if("4".equals(contentType)){
				// Same steps as type "3", but the author data comes from a "master" object and is
				// mapped through NewsMJDetailEntity.
				Gson gson=new Gson();
				nullEmptyArrays(jsonobject);
				String zhu=jsonobject.toJSONString();
				// Same unescape order as type "3": "&amp;" is replaced after "&lt;" and "&gt;".
				String zhuu = zhu.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("&nbsp;", " ");
				NewsMJDetailEntity bk = gson.fromJson(zhuu, NewsMJDetailEntity.class);
				if(bk.getData()!=null&&bk.getData().getContent()!=null) {
					entity.content = bk.getData().getContent().getContent();
					entity.commentNumber = bk.getData().getContent().getCommentNumber();
					entity.categoryId = bk.getData().getContent().getCategory().getId();
					entity.categoryName = bk.getData().getContent().getCategory().getName();
					entity.shareUrl = bk.getData().getContent().getShareUrl();
					// The master's avatar fills thumbUrl and imge, and getDesc fills userD; userFS
					// and userBW are not set in this branch.
					entity.thumbUrl = bk.getData().getContent().getMaster().getAvatar();
					entity.source = bk.getData().getContent().getCategory().getName();
					entity.time = bk.getData().getContent().getTime();
					entity.title = bk.getData().getContent().getTitle();
					entity.newsId = bk.getData().getContent().getNewsId()+"";
					entity.editorId = bk.getData().getContent().getMaster().getId()+"";
					entity.imge = bk.getData().getContent().getMaster().getAvatar();
					entity.username = bk.getData().getContent().getMaster().getName();
					entity.userD = bk.getData().getContent().getMaster().getDesc();
					entity.editorName = bk.getData().getContent().getMaster().getName();
					// Recommendation items still read getBloger(), not the master, for the editor
					// fields.
					if(bk.getData().getContent().getRecommandedNewsinfo()!=null){
						for(int i=0;i<bk.getData().getContent().getRecommandedNewsinfo().size();i++){
							NormalNewsCategoryItem normalNewsCategoryItem = new NormalNewsCategoryItem();
							normalNewsCategoryItem.title = bk.getData().getContent().getRecommandedNewsinfo().get(i).getTitle();
							normalNewsCategoryItem.time = bk.getData().getContent().getRecommandedNewsinfo().get(i).getTime();
							normalNewsCategoryItem.thumbUrl = bk.getData().getContent().getRecommandedNewsinfo().get(i).getAvatar();
							normalNewsCategoryItem.editor = new Editor();
							normalNewsCategoryItem.editor.id =  bk.getData().getContent().getRecommandedNewsinfo().get(i).getBloger().getId()+"";
							normalNewsCategoryItem.editor.name = bk.getData().getContent().getRecommandedNewsinfo().get(i).getBloger().getName();
							normalNewsCategoryItem.category = new Category();
							normalNewsCategoryItem.category.name =  bk.getData().getContent().getRecommandedNewsinfo().get(i).getCategory().getName();
							normalNewsCategoryItem.category.color = bk.getData().getContent().getRecommandedNewsinfo().get(i).getCategory().getColor();
							normalNewsCategoryItem.category.id = bk.getData().getContent().getRecommandedNewsinfo().get(i).getCategory().getId()+"";
							normalNewsCategoryItem.redirectUrl = bk.getData().getContent().getRecommandedNewsinfo().get(i).getAvatar();
							normalNewsCategoryItem.newsId = bk.getData().getContent().getRecommandedNewsinfo().get(i).getNewsId()+"";
							entity.recommandedNewsList.add(normalNewsCategoryItem);
						}
					}
					// As in type "3", the outer comment-list object is not checked, and an empty
					// inner list arrives as null and skips the loop.
					if(bk.getData().getContent().getCommentList().getCommentList()!=null){
						// Unlike type "3", the count is assigned directly with no Integer.valueOf.
						entity.commentNumber = bk.getData().getContent().getCommentList().getCount();
						for(int i=0;i<bk.getData().getContent().getCommentList().getCommentList().size();i++){
							CommentEntity commentEntity = new CommentEntity();
							commentEntity.time = bk.getData().getContent().getCommentList().getCommentList().get(i).getTime();
							commentEntity.name = bk.getData().getContent().getCommentList().getCommentList().get(i).getName();
							commentEntity.comment = bk.getData().getContent().getCommentList().getCommentList().get(i).getComment();
							commentEntity.avatar = bk.getData().getContent().getCommentList().getCommentList().get(i).getAvatar();
							commentEntity.categoryId = entity.categoryId+"";
							commentEntity.newsId = entity.newsId+"";
							commentEntity.commentType = 0;
							commentEntity.commentId = bk.getData().getContent().getCommentList().getCommentList().get(i).getCommentId()+"";
							if(bk.getData().getContent().getCommentList().getCommentList().get(i).getReplyTo()!=null){
								commentEntity.replyTo = new ReplyCommentEntity();
								commentEntity.replyTo.name = bk.getData().getContent().getCommentList().getCommentList().get(i).getReplyTo().getName();
								commentEntity.replyTo.userId = bk.getData().getContent().getCommentList().getCommentList().get(i).getReplyTo().getUserId()+"";

							}

							entity.commentList.add(commentEntity);
						}
					}

				}
			}
			}
			// Reached for every contentType, including ones no branch handled, so callers can get
			// a partly or wholly unfilled entity.
			if(listener != null){
				listener.notifyVolleyResponse(entity);
			}
		} catch (Exception e) {
			// Any runtime failure during parsing, such as a missing nested object or a Gson parse
			// error, ends up here and reports null.
			if(listener != null){
				listener.notifyVolleyResponse(null);
			}
			// The trace is printed only after the listener has been told, so it does not delay the
			// callback.
			e.printStackTrace();
		}

	}

	/**
	 * Walks the fastjson tree depth first and replaces each empty array that is an object's value
	 * with null, using entry.setValue so the map is not structurally changed during iteration.
	 * Empty arrays that are elements of another array are visited but not replaced. Example:
	 * {"a":[],"b":{"c":[]},"d":[[]]} becomes a=null, b.c=null, with d left as [[]]. Strings,
	 * numbers and nulls match neither branch and are left alone.
	 */
	static void nullEmptyArrays(Object node) {
		if (node instanceof JSONObject) {
			for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
				if (e.getValue() instanceof JSONArray && ((JSONArray) e.getValue()).isEmpty()) {
					e.setValue(null);
				} else {
					// Non-empty arrays and nested objects are descended into; scalar values pass
					// through the call unchanged.
					nullEmptyArrays(e.getValue());
				}
			}
		} else if (node instanceof JSONArray) {
			for (Object item : (JSONArray) node) {
				nullEmptyArrays(item);
			}
		}
	}

	/**
	 * The error type, message and request id are all dropped; the listener gets null, the same
	 * signal as a failed parse, and the entity field is left unchanged.
	 */
	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType errorType, String errorMessage, int id) {
		if(listener != null){
			listener.notifyVolleyResponse(null);
		}
		
	}


	
}
