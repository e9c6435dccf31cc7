package com.galvevia.almighty;

import android.os.AsyncTask;

/**
 * Background job with no parameters or result; subclasses keep their results in fields.
 */
public abstract class BaseTask extends AsyncTask<Void, Void, Void> {
}
