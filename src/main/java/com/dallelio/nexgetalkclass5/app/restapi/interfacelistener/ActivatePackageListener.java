/*
 * Callbacks for a package activation: success and failure messages, plus a hook that hands the
 * implementer a progress bar and a mask view.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import android.view.View;
import android.widget.ProgressBar;

public interface ActivatePackageListener {

    void activatePackageSuccessResponse(String message);

    void activatePackageFailureResponse(String message, String status, int statusCode);

    void setProgress(ProgressBar progressBar, View maskportion);
}
