/*
 * Wraps Android view animations loaded from XML resources so a caller starts a fade, push, slide,
 * scale or alpha effect with one call. Most plain variants attach a listener that sets the view
 * VISIBLE when an entrance ends or GONE when an exit ends, so the final visibility matches the
 * effect. The WithListener variants hand the caller's listener to the animation instead and leave
 * visibility to it. Some variants catch any Exception or Error and apply the final visibility
 * directly. Frame animations are handled apart: an image resource is set and started when it turns
 * out to be an AnimationDrawable.
 */
package com.torrorex.photo.media;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.picker.SimpleAnimationListener;

/**
 * 动画特效集中管理工具类
 */

public class AnimUtils {

    /**
     * Defers setFrameAnimation to the view's message queue, so it runs on the UI thread after work
     * already queued there rather than inside the caller's current call.
     */
    public static void postImageAnimation(final ImageView iv, final int res) {
        iv.post(new Runnable() {
            @Override
            public void run() {
                setFrameAnimation(iv, res);
            }
        });
    }

    /**
     * Sets the resource, then starts it only when the resulting drawable is an AnimationDrawable;
     * any other drawable is simply shown still.
     */
    public static void setFrameAnimation(ImageView iv, int res) {
        iv.setImageResource(res);
        Drawable imageAnim = iv.getDrawable();
        if (imageAnim instanceof AnimationDrawable) {
            ((AnimationDrawable) imageAnim).start();
        }
    }

    /**
     * Visibility changes only when the fade ends; nothing touches it at the start.
     */
    public static void fadeIn(Context context, final View view) {
        final Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        fadeInAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(fadeInAnim);
    }

    /**
     * Same flow as fadeIn, but timing and curve come from the abc_fade_5_in resource.
     */
    public static void fadeInAlt(Context context, final View view) {
        final Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.abc_fade_5_in);
        fadeInAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(fadeInAnim);
    }

    /**
     * The given listener replaces the default one, so nothing here changes the view's visibility.
     */
    public static void fadeInWithListener(Context context, final View view, final SimpleAnimationListener listener) {
        final Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        fadeInAnim.setAnimationListener(listener);
        view.startAnimation(fadeInAnim);
    }

    /**
     * The view becomes GONE only after the fade finishes, so it keeps its layout space while
     * fading.
     */
    public static void fadeOut(Context context, final View view) {
        final Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);
        fadeOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(fadeOutAnim);
    }

    /**
     * Same flow as fadeOut, but timing and curve come from the abc_fade_5_out resource.
     */
    public static void fadeOutAlt(Context context, final View view) {
        final Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.abc_fade_5_out);
        fadeOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(fadeOutAnim);
    }

    /**
     * The caller's listener must hide the view itself if that is wanted.
     */
    public static void fadeOutWithListener(Context context, final View view, final SimpleAnimationListener listener) {
        final Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);
        fadeOutAnim.setAnimationListener(listener);
        view.startAnimation(fadeOutAnim);
    }

    public static void pushTopIn(Context context, final View view) {
        // If loading or starting the animation throws, the catch shows the view directly so it is
        // not left hidden.
        try {
            final Animation dialogShowAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_top_in);
            dialogShowAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }
            });
            view.startAnimation(dialogShowAnim);
        } catch (Exception | Error e) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike pushTopIn, a failure while loading reaches the caller, and visibility is left to the
     * listener.
     */
    public static void pushTopInWithListener(Context context, final View view, final SimpleAnimationListener listener) {
        final Animation dialogShowAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_top_in);
        dialogShowAnim.setAnimationListener(listener);
        view.startAnimation(dialogShowAnim);
    }

    public static void pushTopOut(Context context, final View view) {
        // On any failure the catch hides the view at once, matching where the animation would have
        // ended.
        try {
            final Animation dialogDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_top_out);
            dialogDismissAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(dialogDismissAnim);
        } catch (Exception | Error e) {
            view.setVisibility(View.GONE);
        }
    }

    public static void pushTopOutWithListener(Context context, final View view, final SimpleAnimationListener listener) {
        final Animation dialogDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_top_out);
        dialogDismissAnim.setAnimationListener(listener);
        view.startAnimation(dialogDismissAnim);
    }

    /**
     * Delegates to pushBottomInWithListener, so a duration stored in the view's tag applies here
     * too.
     */
    public static void pushBottomIn(Context context, final View view) {
        pushBottomInWithListener(context, view, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void pushBottomInWithListener(final Context context, final View view, final SimpleAnimationListener listener) {
        final Animation dialogShowAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_bottom_in);
        try {
            // the view's tag may hold a custom duration; otherwise the resource's duration is kept
            Long duration = (Long) view.getTag();
            // A null tag throws on unboxing and a non-Long tag throws on the cast; both are
            // swallowed by the empty catch.
            dialogShowAnim.setDuration(duration);
        } catch (Exception e) {
        }
        // The listener is attached after the duration step, so it is set whether or not the tag
        // held a duration.
        dialogShowAnim.setAnimationListener(listener);
        view.startAnimation(dialogShowAnim);
    }


    public static void pushBottomOut(Context context, final View view) {
        pushBottomOutWithListener(context, view, new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void pushBottomOutWithListener(final Context context, final View view, final SimpleAnimationListener listener) {
        final Animation dialogDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_bottom_out);
        try {
            // the view's tag may hold a custom duration; otherwise the resource's duration is kept
            Long duration = (Long) view.getTag();
            // As in the entrance variant, a missing or non-Long tag is swallowed and the XML
            // duration stays.
            dialogDismissAnim.setDuration(duration);
        } catch (Exception e) {
        }
        dialogDismissAnim.setAnimationListener(listener);
        view.startAnimation(dialogDismissAnim);
    }

    /**
     * The slide entrances reuse the dialog push resources and reveal the view only on completion.
     */
    public static void slideRightIn(Context context, final View view) {
        final Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_right_in);
        slideAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(slideAnim);
    }

    public static void slideLeftIn(Context context, final View view) {
        final Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_left_in);
        slideAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(slideAnim);
    }
    /**
     * The view is removed from layout with GONE once the slide finishes.
     */
    public static void slideRightOut(Context context, final View view) {
        final Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_right_out);
        slideAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(slideAnim);
    }
    /**
     * No listener is attached, so the view's visibility is left unchanged.
     */
    public static void circleAnimation(Context context, final View view) {
        final Animation circleAnim = AnimationUtils.loadAnimation(context, R.anim.circle);
        view.startAnimation(circleAnim);
    }

    /**
     * The view is set VISIBLE only after the scale animation completes.
     */
    public static void scaleIn(Context context, final View view) {
        final Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.push_scale_in);
        scaleAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(scaleAnim);
    }

    public static void alphaIn(Context context, final View view) {
        try {
            final Animation alphaInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_alpha_in);
            alphaInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(alphaInAnim);
        } catch (Exception | Error e) {
            // If the animation cannot be loaded or started, the view is shown at once.
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void alphaOut(Context context, final View view) {
        try {
            final Animation alphaOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_push_alpha_out);
            alphaOutAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Forcing VISIBLE at the start lets the fade-out be drawn even on a view that
                    // was hidden.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(alphaOutAnim);
        } catch (Exception | Error e) {
            // On failure the view is hidden at once, matching the state the fade-out would end in.
            view.setVisibility(View.GONE);
        }
    }

}
