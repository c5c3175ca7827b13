package com.symevex.yzcj.api.bean.entity;

/**
 * Class: CheckCollectedEntity
 * 收藏检查/添加收藏的返回：data.checkIsFavorited 为收藏 id，0 表示未收藏
 */

public class CheckCollectedEntity extends BaseEntity {

    /**
     * Never null: a failed request reads checkIsFavorited -1, which leaves the shown state as
     * it was.
     */
    private DataEntity data = new DataEntity();

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private long checkIsFavorited = -1L;

        public long getCheckIsFavorited() {
            return checkIsFavorited;
        }
    }
}
