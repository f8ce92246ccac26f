/*
 * Horizontal row of tappable star images that shows and stores an integer rating. The constructor
 * reads the star count and starting rating from XML attributes, then setupStars builds one
 * ImageView per star. Tapping star n calls setRating(n), which repaints the first n stars filled
 * and the rest open. setRating expects the layout's first numStars children to be those star
 * views, so nothing else should be added to this layout.
 */
package com.solvivio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvivio.R;

public class StarRatingView extends LinearLayout {

    private static final String TAG = "StarRatingView";

    private final Drawable imgStarOpen;
    private final Drawable imgStarFilled;

    private final int numStars;

    // Variable storing current value of rating to be accessed elsewhere
    private int rating = 0;

    public StarRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        /* SETUP LAYOUT */
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        imgStarOpen = context.getDrawable(R.drawable.ic_star_open);
        imgStarFilled = context.getDrawable(R.drawable.ic_star_filled);

        /* SETUP ATTRIBUTES */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        // With neither attribute set, the view shows 5 open stars.
        numStars = typedArray.getInt(R.styleable.StarRatingView_numStars, 5);
        rating = typedArray.getInt(R.styleable.StarRatingView_rating, 0);
        typedArray.recycle();

        /* SETUP VIEW */
        setupStars();
    }

    private void setupStars() {
        int starSize = getContext().getResources().getDimensionPixelSize(R.dimen.star_rating_dimen);
        int starMargin = getContext().getResources().getDimensionPixelSize(R.dimen.star_rating_margin);

        // Add star views to layout and set onClickListener for each star
        for (int i = 0; i < numStars; i++) {
            // The rating counts from 1, so tapping the third star (i = 2) sets the rating to 3.
            final int finalI = i + 1;

            ImageView imageView = new ImageView(getContext(), null, 0, R.style.StarRating_Star);

            // With rating 3 and 5 stars, indices 0–2 get the filled drawable and 3–4 the open one;
            // a starting rating above numStars fills every star here.
            if (i < rating) {
                imageView.setBackground(imgStarFilled);
            } else {
                imageView.setBackground(imgStarOpen);
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarRatingView.this.setRating(finalI);
                }
            });

            LayoutParams layoutParams = new LayoutParams(starSize, starSize);
            // Every star except the last gets a right margin, so there is space between stars but
            // none after the row.
            if (i < numStars - 1) {
                layoutParams.setMargins(0, 0, starMargin, 0);
            }

            addView(imageView, layoutParams);
        }
    }

    public void setRating(int rating) {
        this.rating = rating;

        // A value above numStars logs an error instead of repainting, while zero or a negative
        // value leaves every star open.
        if (this.rating <= numStars) {
            for (int i = 0; i < numStars; i++) {
                ImageView imageView = (ImageView) getChildAt(i);

                if (i < rating) {
                    imageView.setBackground(imgStarFilled);
                } else {
                    imageView.setBackground(imgStarOpen);
                }
            }

        } else {
            Log.e(TAG, "Could not set rating to value greater than number of stars");
        }

    }

    public int getRating() {
        return rating;
    }
}
