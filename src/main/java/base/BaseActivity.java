/*
 * Template activity whose onCreate sets the layout when getLayoutId is non-zero, then calls the
 * empty hooks in a fixed order. A subclass overrides only the hooks it needs.
 */
package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Template for the app's screens. A subclass that returns a layout from getLayoutId gets it set as
 * its content; a subclass that returns 0 sets its content itself. Then the hooks run in order:
 * context and state, views, content, listeners.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called twice, so an override should return the same value both times. A
        // value of 0 leaves setting the content to the subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // The hooks run after setContentView, so bindViews can find views from that layout. The
        // activity itself is passed as the context.
        attachContext(this);
        initState(this);
        bindViews();
        setupContent();
        // Click listeners are set before bindListeners, and both run after the content is set up.
        setClickListeners();
        bindListeners();
    }

    public int getLayoutId() {
        return 0;
    }

    public void attachContext(Context context) {
    }

    public void initState(Context context) {
    }

    public void bindViews() {
    }

    public void setupContent() {
    }

    public void setClickListeners() {
    }

    public void bindListeners() {
    }
}
