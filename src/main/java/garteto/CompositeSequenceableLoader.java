package garteto;

/**
 * Wraps several SequenceableLoader instances and presents them as a single SequenceableLoader.
 */
public final class CompositeSequenceableLoader
implements SequenceableLoader {
    public final SequenceableLoader[] loaders;

    public CompositeSequenceableLoader(SequenceableLoader[] loaders) {
        this.loaders = loaders;
    }

    // Repeatedly lets the loaders at the earliest position continue until none of them makes progress.
    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        boolean progressThisRound;
        do {
            // Recomputed every round because a loader's position can change after it continues.
            long nextLoadPosition = this.getNextLoadPositionUs();
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            int count = this.loaders.length;
            progressThisRound = false;
            for (int index = 0; index < count; ++index) {
                SequenceableLoader loader = this.loaders[index];
                // Only loaders tied at the minimum are asked. With positions 5, 5 and 9, the first
                // two run.
                if (loader.getNextLoadPositionUs() != nextLoadPosition) continue;
                progressThisRound |= loader.continueLoading(positionUs);
            }
            madeProgress |= progressThisRound;
        } while (progressThisRound);
        return madeProgress;
    }

    // Smallest position over all loaders, or Long.MIN_VALUE when none has one.
    @Override
    public final long getNextLoadPositionUs() {
        long earliest = Long.MAX_VALUE;
        for (SequenceableLoader loader : this.loaders) {
            long position = loader.getNextLoadPositionUs();
            // A loader reporting Long.MIN_VALUE is skipped rather than taken as the minimum.
            if (position == Long.MIN_VALUE) continue;
            earliest = Math.min(earliest, position);
        }
        if (earliest == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return earliest;
    }

}
