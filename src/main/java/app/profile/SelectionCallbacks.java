/*
 * Events for a selection drag gesture, from start through moves to stop or cancel.
 */
package app.profile;

public interface SelectionCallbacks {
    void onCancel();
    void onDrag(long offset);
    void onEnd();
    void onMove(long offset);
    void onStart();
    void onStop();
}
