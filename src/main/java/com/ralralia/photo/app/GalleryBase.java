package com.ralralia.photo.app;

import android.view.View;

import com.ralralia.photo.texture.RenderTarget;
import com.ralralia.photo.ui.GLRoot;

import java.util.ArrayList;

/**
 * A component of the GL layer: it has a size, a visibility (View.VISIBLE or View.INVISIBLE) and a
 * container, lays out and draws its visible children on a RenderTarget, each with the alpha it was
 * given, and asks for a new frame through its container, or the GLRoot it is attached to.
 */
public class GalleryBase {
    protected int width;
    protected int height;
    private int visibility = View.VISIBLE;
    private GalleryBase container;
    private GLRoot root;
    private final ArrayList<GalleryBase> children = new ArrayList<GalleryBase>();

    public void addComponent(GalleryBase component) {
        children.add(component);
        component.container = this;
        requestRender();
    }

    public GalleryBase getContainer() {
        return container;
    }

    public void attachToRoot(GLRoot root) {
        this.root = root;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        if (this.visibility != visibility) {
            this.visibility = visibility;
            requestRender();
        }
    }

    public void layout(int width, int height) {
        this.width = width;
        this.height = height;
        layoutChildren();
    }

    protected void layoutChildren() {
        for (GalleryBase child : children) {
            child.layout(width, height);
        }
    }

    public void draw(RenderTarget target) {
        for (GalleryBase child : children) {
            if (child.visibility == View.VISIBLE) {
                float alpha = target.getAlpha();
                child.draw(target);
                target.setAlpha(alpha);
            }
        }
    }

    public void requestRender() {
        if (container != null) {
            container.requestRender();
        } else if (root != null) {
            root.requestRender();
        }
    }
}
