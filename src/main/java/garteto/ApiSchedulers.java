package garteto;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the API requests run on.
 */
public class ApiSchedulers {
    public static final Scheduler backgroundScheduler = Schedulers.io();
}
