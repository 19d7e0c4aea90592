/*
 * Contract for creating sized views, registering listeners and tearing down, with a shared no-op
 * instance.
 */
package ads.overlay;

public interface OverlayController {
	ViewHolder createView(int width, int height);
    void addListener(Attachable listener);
    void destroy();
    
    OverlayController NOOP = new overlay.NoOpController();
}
