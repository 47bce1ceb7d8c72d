// Stand-in for the ads SDK's remote video-controller interface (keeps a controller; playback calls).
package garteto;

import android.os.RemoteException;

public abstract class VideoControllerBase {
    public abstract void setVideoController(VideoController videoController);

    public abstract VideoController getVideoController();

    public abstract int getPosition() throws RemoteException;

    public abstract void setMuted(boolean muted) throws RemoteException;

    public abstract boolean isPlaying() throws RemoteException;

    public abstract float getAspectRatio() throws RemoteException;

    public abstract float getDuration() throws RemoteException;

    public abstract void play() throws RemoteException;

    public abstract void pause() throws RemoteException;

    public abstract boolean isMuted() throws RemoteException;

    public abstract boolean isReady() throws RemoteException;

    public abstract void stop() throws RemoteException;

    public abstract float getVolume() throws RemoteException;
}
