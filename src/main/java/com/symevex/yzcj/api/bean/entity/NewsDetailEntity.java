package com.symevex.yzcj.api.bean.entity;

import java.util.ArrayList;

/**
 * Class: NewsDetailEntity
 * 新闻正文，由 GetNewsDetailController 按 contentType 填写（1 图文，2 图集，3 博客，4 名家）
 */

public class NewsDetailEntity {

    public String newsId = "";
    public String title = "";
    public String source = "";
    public String time = "";
    public String content = "";
    public String thumbUrl = "";
    public String shareUrl = "";
    public String categoryName = "";
    public String editorId = "";
    public String editorName = "";
    /* 博主/名家：头像、名称、简介、粉丝数、博文数 */
    public String imge = "";
    public String username = "";
    public String userD = "";
    public String userFS = "";
    public String userBW = "";
    public int categoryId;
    public int commentNumber = 0;
    /**
     * The favorite id of this news, 0 when it is not collected.
     */
    public long favorited = 0L;

    /**
     * Every list starts empty rather than null.
     */
    public ArrayList<NormalNewsCategoryItem> recommandedNewsList = new ArrayList<NormalNewsCategoryItem>();
    public ArrayList<CommentEntity> commentList = new ArrayList<CommentEntity>();
    public ArrayList<NewsTagEntity> newsTagEntities = new ArrayList<NewsTagEntity>();
    public ArrayList<PictureInfoEntity> imageList = new ArrayList<PictureInfoEntity>();

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
