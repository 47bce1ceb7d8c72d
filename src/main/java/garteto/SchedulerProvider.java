package garteto;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * A Scheduler over the main Looper: its work is posted to the main thread.
 */
public class SchedulerProvider {
    public static Scheduler mainThread() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(new Executor() {
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }
}
