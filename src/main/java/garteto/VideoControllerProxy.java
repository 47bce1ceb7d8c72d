/*
 * Holds a VideoController reference that callers set and read under a shared lock, while every
 * playback query and command fails by throwing RemoteException unchecked. The setter and getter
 * are the only members that complete normally.
 */
package garteto;

import android.os.RemoteException;

public final class VideoControllerProxy extends VideoControllerBase {

    /**
     * Guards videoController. The field is also volatile, so reads see the latest assignment.
     */
    public final Object lock = new Object();
    public volatile VideoController videoController;

    @Override
    public final void setVideoController(VideoController videoController) {
        synchronized (lock) {
            this.videoController = videoController;
        }
    }

    @Override
    public final VideoController getVideoController() {
        synchronized (lock) {
            return videoController;
        }
    }

    @Override
    public final int getPosition() {
        // sneakyThrow never returns. Writing throw before the call lets a method with a return
        // type compile without a return statement.
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void setMuted(boolean muted) {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isPlaying() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getAspectRatio() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getDuration() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void play() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void pause() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isMuted() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isReady() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void stop() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getVolume() {
        throw sneakyThrow(new RemoteException());
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at compile time, so it checks nothing at runtime and the
        // RemoteException leaves the method even though no caller declares it.
        throw (T) thrown;
    }

}
