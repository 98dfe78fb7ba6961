// The single-image upload view, written from its callers: a take-image prompt, or the taken image with a remove cross.
package com.dorlevex.common.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.dorlevex.R;

import app.databinding.SingleImageUploadBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SingleImageUploadComponentView extends FrameLayout {
    private final SingleImageUploadBinding binding;
    private String uploadText;
    private String imagePath;
    private String imageText;
    private boolean cancellable;
    private Function0<Unit> onCrossClick;

    public SingleImageUploadComponentView(Context context) {
        this(context, null);
    }

    public SingleImageUploadComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SingleImageUploadBinding.inflate(LayoutInflater.from(context), this, true);
        binding.secondImage.setImageResource(R.drawable.ic_close_ad_banner);
        binding.secondImage.setOnClickListener(v -> {
            if (onCrossClick != null) {
                onCrossClick.invoke();
            }
        });
        refresh();
    }

    public void setUploadText(String uploadText) {
        this.uploadText = uploadText;
        refresh();
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        refresh();
    }

    public Function0<Unit> getOnCrossClick() {
        return onCrossClick;
    }

    public void setOnCrossClick(Function0<Unit> onCrossClick) {
        this.onCrossClick = onCrossClick;
    }

    /**
     * Shows the image at path with text, or the upload prompt when path is empty. A tap passes the
     * path ("" for the prompt) to onClick; onShown runs after an image is set.
     */
    public void bind(String path, String text, Function0<Unit> onShown,
            Function1<? super String, Unit> onClick) {
        imagePath = path == null || path.isEmpty() ? null : path;
        imageText = text;
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(binding.firstImage);
            onShown.invoke();
        } else {
            binding.firstImage.setImageResource(R.drawable.camera_add);
        }
        setOnClickListener(v -> {
            if (onClick != null) {
                onClick.invoke(imagePath == null ? "" : imagePath);
            }
        });
        refresh();
    }

    private void refresh() {
        binding.labelText.setText(imagePath == null ? uploadText : imageText);
        binding.secondImage.setVisibility(cancellable && imagePath != null ? VISIBLE : GONE);
    }
}
