package unnamed;

public class CodecFactory {
    public static final CodecFactory INSTANCE = new CodecFactory();

    private CodecFactory() {
    }

    public static final CodecFactory getInstance() {
        return INSTANCE;
    }

    public Logger create() {
        // Each call returns a new DefaultLogger; nothing is cached.
        return new DefaultLogger();
    }
}
