/*
 * Holds the five views of the video player layout as public final fields, each assigned once in
 * the constructor. Subclasses such as FullScreenVideoBinding fill them from their mapped bindings
 * array.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    /**
     * Individual views with IDs.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnFullScreen;
    @NonNull
    public final androidx.cardview.widget.CardView cvMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.google.android.youtube.player.YouTubePlayerView ytplv;

    /**
     * Stores the views of the video player layout.
     */
    protected VideoPlayerBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull androidx.appcompat.widget.AppCompatImageView btnFullScreen, @NonNull androidx.cardview.widget.CardView cvMain, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose, @NonNull android.widget.LinearLayout rootLayout, @NonNull com.google.android.youtube.player.YouTubePlayerView ytplv) {
        // localFieldCount tells ViewDataBinding how many observable-field slots to allocate;
        // FullScreenVideoBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnFullScreen = btnFullScreen;
        this.cvMain = cvMain;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.ytplv = ytplv;
    }
}
