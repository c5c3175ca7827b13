package org.xutils.image;

import android.widget.ImageView;

/**
 * Stand-in for xUtils3's ImageOptions: only the members this app calls.
 * Used here: the loading and failure drawables with the placeholder scale type, the image
 * scale type and circular. Memory cache, gif, fade-in and force-loading are accepted and
 * have no effect.
 */
public class ImageOptions {
    ImageView.ScaleType placeholderScaleType;
    ImageView.ScaleType imageScaleType;
    boolean circular;
    int loadingDrawableId;
    int failureDrawableId;

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setPlaceholderScaleType(ImageView.ScaleType scaleType) {
            options.placeholderScaleType = scaleType;
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.imageScaleType = scaleType;
            return this;
        }

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            return this;
        }

        public Builder setIgnoreGif(boolean ignoreGif) {
            return this;
        }

        public Builder setFadeIn(boolean fadeIn) {
            return this;
        }

        public Builder setForceLoadingDrawable(boolean forceLoadingDrawable) {
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
