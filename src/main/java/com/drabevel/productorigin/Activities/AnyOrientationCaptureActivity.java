/*
 * Subclass of the library's barcode capture screen with no added behaviour; ScanFragment passes it
 * to the scanner as the capture activity.
 */
package com.drabevel.productorigin.Activities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity  extends CaptureActivity {}
