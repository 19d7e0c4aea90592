package overlay;

import ads.overlay.Attachable;
import ads.overlay.OverlayController;
import ads.overlay.ViewHolder;

/** Stand-in for GMA's no-op OverlayController. */
public class NoOpController implements OverlayController {
    public ViewHolder createView(int width, int height) { return null; }
    public void addListener(Attachable listener) { }
    public void destroy() { }
}
