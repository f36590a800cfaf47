/*
 * Reads an NDR-encoded share-info container from a DCE/RPC packet in two passes. First,
 * unmarshalEntity checks the level fields and reads the referent pointer; when the pointer is
 * non-null, it creates an empty info object through the subclass's createInfo. Then
 * unmarshalDeferrals fills that object from the deferred data. Subclasses fix the expected level,
 * and Level1Container handles SHARE_INFO_1_CONTAINER.
 */
package unnamed;

import java.io.IOException;
import java.rmi.UnmarshalException;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.ndr.Alignment;
import com.rapid7.client.dcerpc.io.ndr.Unmarshallable;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareEnumLevel;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfoContainer;

/**
 * Container holding the share information of one info level.
 * @param <T> the type of the contained info
 */
public abstract class InfoContainer<T extends ShareInfoContainer> implements Unmarshallable
{
    /**
     * Set only by unmarshalEntity, and null until then or when the referent ID read was zero.
     */
    private T info;

    public T getInfo()
    {
        return info;
    }

    @Override
    public void unmarshalDeferrals(PacketInput in) throws IOException
    {
        // A null info reads nothing.
        if (getInfo() != null)
        {
            in.readUnmarshallable(getInfo());
        }
    }

    @Override
    public void unmarshalPreamble(PacketInput in) throws IOException
    {
        // NOOP
    }

    @Override
    public void unmarshalEntity(PacketInput in) throws IOException
    {
        in.align(Alignment.FOUR);
        int level = in.readInt();
        // The next int must repeat the same level, so a Level1Container that reads any other level
        // fails here before the second read.
        if (level != getInfoLevel().getInfoLevel()) {
            throw new UnmarshalException(String.format("Expected info level %d, got: %d", getInfoLevel().getInfoLevel(), level));
        }
        int containerLevel = in.readInt();
        if (containerLevel != level) {
            throw new UnmarshalException(String.format("Expected info level %d to match enum level, got: %d", level, containerLevel));
        }
        // A zero referent ID is a null pointer, so no deferred info follows and info stays null.
        int referentId = in.readReferentID();
        if (referentId != 0) {
            this.info = createInfo();
        } else {
            this.info = null;
        }
    }

    public abstract ShareEnumLevel getInfoLevel();

    abstract T createInfo();

    public static class Level1Container extends InfoContainer<ShareInfoContainer.ShareInfo1Container>
    {
        @Override
        ShareInfoContainer.ShareInfo1Container createInfo()
        {
            return new ShareInfoContainer.ShareInfo1Container();
        }

        @Override
        public ShareEnumLevel getInfoLevel()
        {
            return ShareEnumLevel.SHARE_INFO_1_CONTAINER;
        }
    }
}
