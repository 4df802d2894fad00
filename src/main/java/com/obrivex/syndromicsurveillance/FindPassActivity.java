/*
 * An activity that adds nothing to BaseActivity's creation and sets no layout of its own.
 */
package com.obrivex.syndromicsurveillance;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class FindPassActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
