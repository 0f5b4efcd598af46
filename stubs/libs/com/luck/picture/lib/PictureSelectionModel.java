// Stand-in for PictureSelector's option chain (com.luck.picture.lib), with the letters the app calls.
package com.luck.picture.lib;

/**
 * Of the options only the largest count matters to the system picker (several images when above 1);
 * the others (selection mode, grid, preview, suffix, compression, crop...) have no counterpart there.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = 1;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** Largest number of images to pick. */
    public PictureSelectionModel b(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Starts the picker; the result goes to onActivityResult with this request code. */
    public void f(int requestCode) {
        selector.start(maxSelectNum, requestCode);
    }

    public PictureSelectionModel a(int value) { return this; }

    public PictureSelectionModel c(int value) { return this; }

    public PictureSelectionModel d(int value) { return this; }

    public PictureSelectionModel e(int value) { return this; }

    public PictureSelectionModel a(String value) { return this; }

    public PictureSelectionModel a(float value) { return this; }

    public PictureSelectionModel a(boolean value) { return this; }

    public PictureSelectionModel b(boolean value) { return this; }

    public PictureSelectionModel c(boolean value) { return this; }

    public PictureSelectionModel d(boolean value) { return this; }

    public PictureSelectionModel e(boolean value) { return this; }

    public PictureSelectionModel f(boolean value) { return this; }

    public PictureSelectionModel g(boolean value) { return this; }

    public PictureSelectionModel h(boolean value) { return this; }

    public PictureSelectionModel i(boolean value) { return this; }
}
