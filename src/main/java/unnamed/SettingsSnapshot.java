/*
 * Captures one of two sets of static region and map tables so they can be put back later. snapshot
 * picks the set by its flag: true records the tables along with client.isDynamicRegion, and false
 * records the secondary tables with flagOn forced to true. applySettings writes the same
 * references back to the set chosen by the stored localMode. Arrays are held by reference, so any
 * change to their contents after the snapshot also appears when they are applied.
 */
package unnamed;

class SettingsSnapshot {

   /**
    * Set from the constructor's worldMap argument; true selects the first group of statics in
    * applySettings.
    */
   public final boolean localMode;
   public final boolean flagOn;
   public final int[][][] varpArrays;
   public final int[][] varbitArrays;
   public final int[] indexTable;
   public final int[] sizeTable;
   public final int[] dataTable;
   public final byte[][] byteSource;
   public final byte[][] byteTable;

   public void applySettings() {
      if(this.localMode) {
         client.isDynamicRegion = this.flagOn;
         client.dynamicChunks = this.varpArrays;
         ExceptionWrapper.regionKeys = this.varbitArrays;
         RegionKeys.regionIds = this.indexTable;
         MapFileIds.ids = this.sizeTable;
         LandscapeFileIds.ids = this.dataTable;
         DrawHelper.mapData = this.byteSource;
         LandscapeFileData.data = this.byteTable;
      } else {
         // Snapshots made by snapshot(false) always pass true here; the check only runs when Java
         // assertions are enabled.
         assert this.flagOn;
         client.regionFlags = this.varpArrays;
         AsyncLoader.tables = this.varbitArrays;
         IndexTables.secondaryIndexTable = this.indexTable;
         SocialManager.scratchArray = this.sizeTable;
         DataTables.secondaryDataTable = this.dataTable;
         ByteSources.secondaryByteSource = this.byteSource;
         StateKeys.secondaryByteTable = this.byteTable;
      }

   }

   public static void writeByte(IntCodec codec, Integer value, PacketBuffer2 buffer) {
      if(codec == null) {
         codec.readNull(buffer);
      }
      // value is unboxed, so a null Integer throws NullPointerException.
      buffer.writeInt(value.intValue(), (byte)98);
   }

   public static int hashKey(MapUtils key) {
      // The product wraps on int overflow; for example, an encodedHash of 4 gives -2181282476 +
      // 2^32 = 2113684820.
      return key.encodedHash * -545320619;
   }

   public static SettingsSnapshot snapshot(boolean isWorldMap) {
      // snapshot(true) records client.isDynamicRegion as flagOn, while snapshot(false) ignores it
      // and stores true.
      return isWorldMap?new SettingsSnapshot(isWorldMap, client.isDynamicRegion, client.dynamicChunks, ExceptionWrapper.regionKeys, RegionKeys.regionIds, MapFileIds.ids, LandscapeFileIds.ids, DrawHelper.mapData, LandscapeFileData.data):new SettingsSnapshot(isWorldMap, true, client.regionFlags, AsyncLoader.tables, IndexTables.secondaryIndexTable, SocialManager.scratchArray, DataTables.secondaryDataTable, ByteSources.secondaryByteSource, StateKeys.secondaryByteTable);
   }

   public SettingsSnapshot(boolean worldMap, boolean flagOn, int[][][] varpArrays, int[][] varbitArrays, int[] indexTable, int[] sizeTable, int[] dataTable, byte[][] byteSource, byte[][] byteTable) {
      this.localMode = worldMap;
      this.flagOn = flagOn;
      this.varpArrays = varpArrays;
      this.varbitArrays = varbitArrays;
      this.indexTable = indexTable;
      this.sizeTable = sizeTable;
      this.dataTable = dataTable;
      this.byteSource = byteSource;
      this.byteTable = byteTable;
   }

}
