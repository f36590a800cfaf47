package unnamed;

import org.bouncycastle.util.Pack;

/**
 * Base state built through a {@link Builder} and encoded into a 32-byte array.
 */
public abstract class AbstractRandomState {
    private final int rounds;

    private final long counter;

    private final int blockSize;

    private final int outputSize;

    /**
     * Base constructor.
     *
     * @param builder The builder.
     */
    protected AbstractRandomState(Builder builder) {
        this.rounds = builder.rounds;
        this.counter = builder.counter;
        this.blockSize = builder.blockSize;
        this.outputSize = builder.outputSize;
    }

    /**
     * Encodes the state into a 32-byte array; bytes 16 to 27 stay zero.
     *
     * @return The encoded state.
     */
    protected byte[] encode() {
        // Layout: rounds at offset 0, counter at 4, blockSize at 12, outputSize at 28. Changing
        // any offset changes every encoded state.
        byte[] state = new byte[32];

        Pack.intToBigEndian(this.rounds, state,0);
        Pack.longToBigEndian(this.counter, state, 4);
        Pack.intToBigEndian(this.blockSize, state, 12);
        Pack.intToBigEndian(this.outputSize, state, 28);

        return state;
    }

    protected final long getCounter() {
        return this.counter;
    }

    protected final int getRounds() {
        return this.rounds;
    }

    public final int getOutputSize() {
        return this.outputSize;
    }

    /**
     * Base builder for {@link AbstractRandomState} implementations.
     *
     * @param <T> The concrete builder type, returned by the setters for chaining.
     */
    protected abstract static class Builder<T extends Builder> {
        private final int blockSize;
        /**
         * Rounds, counter and output size stay 0 unless set. Only blockSize is fixed when the
         * builder is created.
         */
        private int rounds = 0;
        private long counter = 0;
        private int outputSize = 0;

        protected Builder(int blockSize) {
            this.blockSize = blockSize;
        }

        /**
         * Each setter stores its value and returns build(), so calls can be chained on the
         * concrete builder.
         */
        protected T withCounter(long counter) {
            this.counter = counter;
            return build();
        }

        protected T withRounds(int rounds) {
            this.rounds = rounds;
            return build();
        }

        protected T withOutputSize(int outputSize) {
            this.outputSize = outputSize;
            return build();
        }

        /**
         * Returns this builder as its concrete type.
         */
        protected abstract T build();
    }
}
