package ads.overlay;

/** Stand-in for GMA's no-op ViewHolder. */
public class DefaultViewHolder implements ViewHolder {
}
