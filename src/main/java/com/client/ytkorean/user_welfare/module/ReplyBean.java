package com.client.ytkorean.user_welfare.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Messages of the question chat: a text bubble (item type 0) or a list of pictures (item type 1).
 */
public class ReplyBean {

    public static class ReplyTextBean implements MultiItemEntity {
        public boolean left;
        public String content;

        /**
         * @param left true for the app's question, false for the user's answer
         */
        public ReplyTextBean(boolean left, String content) {
            this.left = left;
            this.content = content;
        }

        public boolean isLeft() {
            return left;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    public static class ReplyPictureBean implements MultiItemEntity {
        public List<ReplyPictureData> pictures;

        public ReplyPictureBean(List<ReplyPictureData> pictures) {
            this.pictures = pictures;
        }

        public List<ReplyPictureData> getPictures() {
            return pictures;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public static class ReplyPictureData {
            public String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
