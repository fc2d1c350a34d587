/*
 * Counts a group's files from the archive's table alone, without fetching the group's own record.
 */
package unnamed;

/**
 * Static helpers over an Archive that RegionLoader and ConfigDefinition use.
 */
public class ArchiveUtil {

	/**
	 * The number of files in the group; 0 while the table is not in or when there is no such
	 * group. guard is not read.
	 */
	static int fileCount(Archive archive, int group, int guard) {
		// groupPosition requests the table while it is missing.
		int position = archive.groupPosition(group);
		return position < 0 ? 0 : archive.fileIds[position].length;
	}
}
