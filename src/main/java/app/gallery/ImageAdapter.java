/*
 * Backs a RecyclerView of images given as URL strings and reports taps on them. The adapter copies
 * the list once, inflates one card per row, and on each bind loads the URL with Picasso or shows a
 * fixed drawable for a null entry, then routes image clicks to the current ImageClickListener.
 * RecyclerTouchListener is a separate helper that watches the whole RecyclerView's touches through
 * a GestureDetector and maps taps and long presses to the row under the finger and its adapter
 * position.
 */
package app.gallery;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dorlevex.R;

import java.util.ArrayList;

import safeclick.SafeClickListener;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private final ArrayList<String> items = new ArrayList<>();
    private final Context context;
    /**
     * Each adapter instance has its own listener: constructing or calling setListener replaces
     * the callback for this instance only.
     */
    private ImageClickListener listener;

    /**
     * The images are copied into this adapter's own list, so later changes to the caller's list
     * are not seen; a null list makes addAll throw a NullPointerException.
     */
    public ImageAdapter(Context context, ArrayList<String> images, ImageClickListener listener) {
        this.listener = listener;
        this.context = context;
        items.addAll(images);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String url = items.get(position);
        // A null URL is allowed: it gets the placeholder drawable instead of a Picasso load, and a
        // click still passes null on to the listener.
        if (url != null) {
            Picasso.get()
                    .load(url)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle));
        }
        // The listener field is read when the click happens, not at bind time, so a later
        // setListener call also affects rows already bound.
        holder.imageView.setOnClickListener(new SafeClickListener(view -> {
            listener.onImageClick(url);
            return null;
        }));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_image, parent, false);

        return new ImageViewHolder(itemView);
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.thumbnail);
        }
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private final ItemClickListener itemListener;
        private final GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
            this.itemListener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report true for the
                    // tap-up event, which is the tap signal onInterceptTouchEvent checks.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a
                        // row not yet laid out or being removed, and it is passed on unchanged.
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because the condition short-circuits, the detector only receives events that fall on
            // a child row while a listener is set.
            if (child != null && itemListener != null && gestureDetector.onTouchEvent(e)) {
                itemListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the rows' own click handlers still
            // receive the same touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

}
