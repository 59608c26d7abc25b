/*
 * Receives the decoded drawable for one slider page from Glide and places it in that page's image
 * view, hiding the page's spinner on success or failure. It holds the adapter only to reach its
 * activity, and the holder whose views it updates.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public class SliderImageTarget extends CustomTarget<Drawable> {

    public final PhotoSliderAdapter adapter;
    public final PhotoSliderAdapter.SliderHolder holder;

    public SliderImageTarget(PhotoSliderAdapter adapter, PhotoSliderAdapter.SliderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable target, @Nullable Transition<? super Drawable> transition) {

        Activity activity = adapter.activity;
        // The same null check as at bind time, since the activity is read again when the result
        // arrives.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                "returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the " +
                "Fragment is destroyed).");
        // The ready drawable goes through a second Glide request into the image view instead of
        // being set directly; dontAnimate keeps it from fading in.
        Glide.with(activity).load(target).dontAnimate().into(holder.image);
        holder.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // On failure the spinner is still hidden, leaving the image view with whatever it showed
        // before.
        holder.progressBar.setVisibility(View.GONE);
    }

    /**
     * Holds no resource of its own, so nothing is released when the load is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

}
