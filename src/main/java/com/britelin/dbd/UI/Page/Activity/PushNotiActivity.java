package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.ConfigTheme;

/**
 * Opened by tapping a push notification: shows the message's title and text, from the extras
 * "push_title" and "push_body", under the app's picture.
 */
public class PushNotiActivity extends AppCompatActivity {
    private Fonts fonts;
    private View back;
    private TextView tv_push_title, tv_push_body;
    private ImageView img_push;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_noti);
        fonts = new Fonts(this);
        setView();
        onClick();
    }

    private void setView() {
        back = findViewById(R.id.back);
        tv_push_title = (TextView) findViewById(R.id.tv_push_title);
        tv_push_body = (TextView) findViewById(R.id.tv_push_body);
        img_push = (ImageView) findViewById(R.id.img_push);

        tv_push_title.setTypeface(fonts.getFontContent());
        tv_push_body.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGTextViewTitle(tv_push_title);

        tv_push_title.setText(getIntent().getStringExtra("push_title"));
        tv_push_body.setText(getIntent().getStringExtra("push_body"));
        img_push.setImageResource(ConfigTheme.setIconDefault());
    }

    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActivityTransition.GoRight(PushNotiActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityTransition.GoRight(this);
    }
}
