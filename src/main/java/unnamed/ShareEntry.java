/*
 * Joins jcifs SMB basic file info and file information into one type.
 */
package unnamed;

public interface ShareEntry extends jcifs.internal.SmbBasicFileInfo, jcifs.internal.fscc.FileInformation {
}
