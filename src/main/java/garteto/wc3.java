package garteto;

/**
 * Wraps several wd3 instances and presents them as a single wd3.
 */
public final class wc3
implements wd3 {
    public final wd3[] loaders;

    public wc3(wd3[] loaders) {
        this.loaders = loaders;
    }

    // Repeatedly lets the loaders at the earliest position continue until none of them makes progress.
    @Override
    public final boolean a(long l) {
        boolean madeProgress = false;
        boolean progressThisRound;
        do {
            // Recomputed every round because a loader's position can change after it continues.
            long nextLoadPosition = this.b();
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            int count = this.loaders.length;
            progressThisRound = false;
            for (int index = 0; index < count; ++index) {
                wd3 loader = this.loaders[index];
                // Only loaders tied at the minimum are asked. With positions 5, 5 and 9, the first
                // two run.
                if (loader.b() != nextLoadPosition) continue;
                progressThisRound |= loader.a(l);
            }
            madeProgress |= progressThisRound;
        } while (progressThisRound);
        return madeProgress;
    }

    // Smallest position over all loaders, or Long.MIN_VALUE when none has one.
    @Override
    public final long b() {
        long l = Long.MAX_VALUE;
        for (wd3 loader : this.loaders) {
            long position = loader.b();
            // A loader reporting Long.MIN_VALUE is skipped rather than taken as the minimum.
            if (position == Long.MIN_VALUE) continue;
            l = Math.min(l, position);
        }
        if (l == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return l;
    }

}
