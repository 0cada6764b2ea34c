/*
 * Stand-in for the zxing scanner view library's com.mylhyl.zxing.scanner.OnScannerCompletionListener
 * (a camera view library, not served): told of each code read.
 */
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
