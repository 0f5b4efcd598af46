/*
 * Abstract callbacks that let subclasses decide how JSON parsing and I/O failures are handled.
 */
package com.valdaza.academy.ui.view.error;

import java.io.IOException;

import org.json.JSONException;

public abstract class ErrorHandler {

    public abstract void handleJsonException(JSONException e);

    public abstract void handleIOException(IOException e);

}
