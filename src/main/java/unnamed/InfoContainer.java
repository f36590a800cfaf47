package unnamed;

import java.io.IOException;
import java.rmi.UnmarshalException;

/**
 * Container holding the share information of one info level.
 * @param <T> the type of the contained info
 */
public abstract class InfoContainer<T extends ShareInfo> implements StructCodec
{
    private T info;

    public T getInfo()
    {
        return info;
    }

    @Override
    public void write(Protocol out) throws IOException
    {
        // A null info writes nothing.
        if (getInfo() != null)
        {
            out.writeStruct(getInfo());
        }
    }

    @Override
    public void flush(Protocol out) throws IOException
    {
        // NOOP
    }

    @Override
    public void read(Protocol in) throws IOException
    {
        in.writeMultiplier(Multiplier.FOUR);
        int level = in.readInt();
        // Both level words must equal this container's info level; any mismatch fails with
        // UnmarshalException.
        if (level != getInfoLevel().getValue()) {
            throw new UnmarshalException(String.format("Expected info level %d, got: %d", getInfoLevel().getValue(), level));
        }
        int containerLevel = in.readInt();
        if (containerLevel != level) {
            throw new UnmarshalException(String.format("Expected info level %d to match enum level, got: %d", level, containerLevel));
        }
        // A non-zero referent id means info is present, so a new empty instance is created here
        // without reading its fields. A zero id leaves info null.
        int buffer = in.readReferentId();
        if (buffer != 0) {
            this.info = createInfo();
        } else {
            this.info = null;
        }
    }

    public abstract InfoLevel getInfoLevel();

    /**
     * Supplies the info instance created when the referent id is non-zero.
     */
    abstract T createInfo();

    public static class Level1Container extends InfoContainer<ShareInfo.Level1>
    {
        @Override
        ShareInfo.Level1 createInfo()
        {
            return new ShareInfo.Level1();
        }

        @Override
        public InfoLevel getInfoLevel()
        {
            return InfoLevel.SHARE_INFO_1_CONTAINER;
        }
    }
}
