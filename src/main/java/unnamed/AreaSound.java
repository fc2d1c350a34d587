/*
 * Holds one rectangular area of ambient sound in the game world and drives its playback. The
 * constructor turns a definition's tile footprint, radii and delays into local units, and
 * updateAmbientSounds walks the area-sound list of every world view, measures how far the listener
 * is from each rectangle, and starts, re-volumes or stops a looping main sound and an occasional
 * one-shot background sound through Engine.soundMixer. The reload methods re-read a transforming
 * definition, compare the new id with the previous one and stop the main sound when they differ;
 * the bulk release methods stop both sounds before emptying each list. Fields hold scaled values,
 * so each read multiplies by the constant the other reads of that field use. The class also
 * carries static helpers: a parallel-array quicksort, a keyed lookup with a default, and a noise
 * sampler.
 */
package unnamed;

import java.util.Iterator;
import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

/**
 * A list node, so instances live in the per-world-view lists returned by Packet.getAreaSounds and
 * are walked with pollHead and takeNextNode.
 */
public final class AreaSound extends Node implements AmbientSoundEffect
{
	static ResourceCache defaultCache;
	/**
	 * Identifies the world view that owns this area; updateAmbientSounds resolves it through
	 * client.worldViews to choose the plane test and the region used for corner lookups.
	 */
	final int worldIndex;
	final int plane;
	/**
	 * The four bounds are in local units (tile times 128). The max bounds are the far edge of the
	 * footprint, one tile-width past the last tile, not its last tile.
	 */
	final int minX;
	final int minY;
	final int maxX;
	final int maxY;
	/**
	 * Main looping sound id; updateAmbientSounds skips an area whose id reads back as -1 and has
	 * no background ids, and only loads the sound when the id reads back as non-negative.
	 */
	int soundEffectId;
	/**
	 * Beyond maxRadius, in local units past the rectangle edge, the area falls silent; within
	 * minRadius it plays at full volume.
	 */
	int maxRadius;
	int minRadius;
	int minDelay;
	int maxDelay;
	/**
	 * Pool of one-shot sounds; one is picked at random each time backgroundDelay runs out. Null
	 * disables the background part entirely.
	 */
	int[] backgroundSoundEffectIds;
	/**
	 * Mixer-owned handles; null means nothing is playing. Each must be removed from
	 * Engine.soundMixer before being dropped, which the stop methods do.
	 */
	SoundEffect activeSound;
	SoundEffect backgroundSound;
	// Remaining time before the next background sound is picked
	int backgroundDelay;
	/**
	 * Kept only when the definition has transforms, otherwise null; the reload methods dereference
	 * it, so they may only be called on areas built from a transforming definition.
	 */
	final ScriptVar soundDefinition;
	public static final int CODE_1009 = 1009;
	static final int CODE_18 = 18;
	public static final int CODE_44 = 44;

	/**
	 * Tile coordinates x and y are shifted left by 7, so tile 10 becomes local 1280. With
	 * orientation 1 or 3 the definition's sizeX and sizeY trade places before the far corner is
	 * computed.
	 */
	AreaSound(int worldIndex, int plane, int x, int y, int orientation, ScriptVar definition)
	{
		this.worldIndex = worldIndex * -194220031;
		this.plane = plane * 316111821;
		this.minX = (x << 7) * -569211555;
		this.minY = (y << 7) * -1602378791;
		int width;
		int length;
		// Rotated by 90 or 270 degrees, width and length swap
		if (orientation != 1 && orientation != 3)
		{
			width = definition.sizeX * -1313509743;
			length = definition.sizeY * 3692313;
		}
		else
		{
			width = definition.sizeY * 3692313;
			length = definition.sizeX * -1313509743;
		}

		this.maxX = (x + width << 7) * 1916848909;
		this.maxY = (y + length << 7) * -439525223;
		this.soundEffectId = definition.ambientSoundId * 604993141 * 1383501137;
		this.maxRadius = (definition.soundMaxRadius * -170752953 << 7) * -1342939759;
		// One tile is taken off the minimum radius before conversion, and the result is clamped at
		// 0: a radius of 3 tiles gives 256, while a radius of 0 gives -128, which becomes 0.
		this.minRadius = Math.max(definition.soundMinRadius * -1722828763 - 1 << 7, 0) * -926539479;
		this.minDelay = definition.soundMinDelay * 1311063897 * -1270401919;
		this.maxDelay = definition.soundMaxDelay * 316223597 * -386279413;
		this.backgroundSoundEffectIds = definition.soundEffectIds;
		if (definition.transforms != null)
		{
			this.soundDefinition = definition;
		}
		else
		{
			this.soundDefinition = null;
		}

		if (this.backgroundSoundEffectIds != null)
		{
			// The first countdown is drawn uniformly from [minDelay, maxDelay), so areas created
			// together do not fire their background sounds in step.
			this.backgroundDelay = (this.minDelay * 106761089 + (int)(Math.random() * (double)(this.maxDelay * 86766499 - this.minDelay * 106761089))) * -894351213;
		}

	}

	int getEffectId(int check)
	{
		try
		{
			return 635755441 * this.soundEffectId;
		}
		catch (RuntimeException e)
		{
			// Any runtime failure is rethrown through ExceptionWrapper with a short tag string;
			// the same pattern repeats in the other guarded methods.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ac(").append(')').toString());
		}
	}

	@Override
	public int getPlane()
	{
		return this.plane * -275650299;
	}

	@Override
	public int getSoundEffectId()
	{
		return this.soundEffectId * 635755441;
	}

	int getMinX(byte check)
	{
		try
		{
			return -2085882123 * this.minX;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.aa(").append(')').toString());
		}
	}

	int getMaxX(byte check)
	{
		try
		{
			return 1170668485 * this.maxX;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.am(").append(')').toString());
		}
	}

	int getMinY(int check)
	{
		try
		{
			return this.minY * -1842172823;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ah(").append(')').toString());
		}
	}

	int getMaxY(int check)
	{
		try
		{
			return this.maxY * 550171561;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ag(").append(')').toString());
		}
	}

	@Override
	public int[] getBackgroundSoundEffectIds()
	{
		return this.backgroundSoundEffectIds;
	}

	int getPlaneIndex(int check)
	{
		try
		{
			return -275650299 * this.plane;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.au(").append(')').toString());
		}
	}

	int getMaxRadius(int check)
	{
		try
		{
			return 443155313 * this.maxRadius;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ar(").append(')').toString());
		}
	}

	int getMinRadius(byte check)
	{
		try
		{
			return 2091518745 * this.minRadius;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ad(").append(')').toString());
		}
	}

	int getMinRadiusValue()
	{
		return 2091518745 * this.minRadius;
	}

	int getMinRadiusCopy()
	{
		return 2091518745 * this.minRadius;
	}

	int getCurrentMinRadius()
	{
		return 2091518745 * this.minRadius;
	}

	int getMinRadiusDecoded()
	{
		return 2091518745 * this.minRadius;
	}

	int getPlaneLevel()
	{
		return 1936692500 * this.plane;
	}

	int getPlaneNumber()
	{
		return -275650299 * this.plane;
	}

	int getPlaneValue()
	{
		return -275650299 * this.plane;
	}

	int getPlaneCopy()
	{
		return -275650299 * this.plane;
	}

	int getPlaneScaled()
	{
		return -751168411 * this.plane;
	}

	/**
	 * Removes a playing background sound from the mixer and clears the field so the next update
	 * can restart the countdown. The guard argument must be 567966176 or an IllegalStateException
	 * is thrown; every call in this file passes that value.
	 */
	public static void clearBackgroundEffect(AreaSound sound, int check)
	{
		if (sound == null)
		{
			sound.stopBackgroundSound(check);
			return;
		}

		try
		{
			if (sound.backgroundSound != null)
			{
				if (check != 567966176)
				{
					throw new IllegalStateException();
				}

				Engine.soundMixer.remove(sound.backgroundSound);
				sound.backgroundSound = null;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.al(").append(')').toString());
		}

	}

	/**
	 * Called with the listener's actor, plane and local position plus the time since the last
	 * call. Per area it decides whether the listener shares its plane, then measures distance, and
	 * then starts, updates or stops sounds. Every area on another plane or out of range has both
	 * sounds stopped, so moving away always releases mixer entries.
	 */
	static void updateAmbientSounds(Actor actor, int plane, int x, int y, int elapsed)
	{
		Iterator iterator = client.worldViews.iterator();

		while (iterator.hasNext())
		{
			Packet packet = (Packet)iterator.next();
			AreaSound sound = (AreaSound)Packet.getAreaSounds(packet, -1925882604).pollHead();

			while (sound != null)
			{
				if (-1 != sound.soundEffectId * 635755441 || null != sound.backgroundSoundEffectIds)
				{
					Actor owner = client.worldViews.getGroup(-1131180031 * sound.worldIndex);
					int soundPlane = -275650299 * sound.plane;
					boolean samePlane;
					// When the area belongs to the listener's own world view, only the plane
					// numbers are compared. When the area has no owning view, the actor's own
					// plane must equal the listener plane and its height must equal the area's
					// plane. Any other owner, or a null actor with a non-null owner, fails the
					// test.
					if (owner == actor)
					{
						samePlane = soundPlane == plane;
					}
					else if (null != actor)
					{
						if (owner == null)
						{
							samePlane = actor.location.getPlane((byte) 14) == plane && actor.getHeight(-1156610920) == soundPlane;
						}
						else
						{
							samePlane = false;
						}
					}
					else
					{
						samePlane = false;
					}

					if (!samePlane)
					{
						sound.stopActiveSound(1755737405);
						clearBackgroundEffect(sound, 567966176);
					}
					else
					{
						Packet region = client.worldViews.fetchObject(-1131180031 * sound.worldIndex, (short)3211);
						// The rectangle corners are resolved through the owning region, so the
						// bounds are compared in the listener's coordinate space. Both results are
						// released right after their coordinates are copied out.
						Comparison min = LinkedTable.resolveRegion(region, sound.minX * -2085882123, -1842172823 * sound.minY, (byte)-125);
						Comparison max = LinkedTable.resolveRegion(region, 1170668485 * sound.maxX, sound.maxY * 550171561, (byte)-85);
						int minX = (int)min.x;
						int minY = (int)min.z;
						int maxX = (int)max.x;
						int maxY = (int)max.z;
						min.release(-1839400690);
						max.release(-2081128613);
						// Distance is Manhattan distance to the rectangle, zero inside it.
						// Example: a listener 200 units east of maxX and 50 units south of minY
						// gets 250.
						int distance = 0;
						if (x > maxX)
						{
							distance += x - maxX;
						}
						else if (x < minX)
						{
							distance += minX - x;
						}

						if (y > maxY)
						{
							distance += y - maxY;
						}
						else if (y < minY)
						{
							distance += minY - y;
						}

						// Subtracting 64, half a tile, lets the listener stand on the boundary
						// tile without losing volume; in the example above, 250 becomes 186.
						int distanceOutside = Math.max(distance - 64, 0);
						// A zero area-volume preference takes the else branch and stops both
						// sounds instead of playing them silently.
						if (distanceOutside < 443155313 * sound.maxRadius && AudioPreferences.areaVolumeOf(BufferHolder.preferences, 1854878187) != 0)
						{
							// The volume falls linearly from full at minRadius to zero at
							// maxRadius, clamped to [0, 1] and scaled by the area-volume
							// preference. With maxRadius 1280, minRadius 256 and an outside
							// distance of 768, the factor is (1280-768)/1024 = 0.5, so a
							// preference of 127 gives 63. When minRadius is not below maxRadius
							// the factor is 1, which also avoids division by zero.
							int volume = (int)((sound.minRadius * 2091518745 < 443155313 * sound.maxRadius ? Math.min(Math.max((float)(443155313 * sound.maxRadius - distanceOutside) / (float)(sound.maxRadius * 443155313 - 2091518745 * sound.minRadius), 0.0F), 1.0F) : 1.0F) * (float)AudioPreferences.areaVolumeOf(BufferHolder.preferences, 1854878187));
							if (sound.activeSound == null)
							{
								if (sound.soundEffectId * 635755441 >= 0)
								{
									ModelDecoder decoder = ModelDecoder.load(RegionRange.soundArchive, 635755441 * sound.soundEffectId, 0);
									// If the sound data cannot be loaded yet, activeSound stays
									// null and the load is retried on the next call.
									if (null != decoder)
									{
										SoundEffect effect = SoundEffect.create(ModelDecoder.toSound(decoder).toRawSound(ConfigConstants.resampler), 100, volume);
										// Loops forever, so the main sound keeps playing until a
										// stop method removes it.
										effect.setLoops(-1);
										Engine.soundMixer.add(effect);
										sound.activeSound = effect;
									}
								}
							}
							else
							{
								sound.activeSound.setVolume(volume);
							}

							if (null == sound.backgroundSound)
							{
								if (sound.backgroundSoundEffectIds != null)
								{
									// The countdown runs only while no background sound is
									// playing, so the delay is measured from the end of the
									// previous one-shot.
									sound.backgroundDelay -= elapsed * -894351213;
									if (2140607899 * sound.backgroundDelay <= 0)
									{
										int index = (int)(Math.random() * (double)sound.backgroundSoundEffectIds.length);
										ModelDecoder backgroundDecoder = ModelDecoder.load(RegionRange.soundArchive, sound.backgroundSoundEffectIds[index], 0);
										if (backgroundDecoder != null)
										{
											SoundEffect backgroundEffect = SoundEffect.create(ModelDecoder.toSound(backgroundDecoder).toRawSound(ConfigConstants.resampler), 100, volume);
											// Plays once; isPlaying turning false below lets the
											// reference be dropped and the countdown start again.
											backgroundEffect.setLoops(0);
											Engine.soundMixer.add(backgroundEffect);
											sound.backgroundSound = backgroundEffect;
											// The new delay is drawn only after a sound was
											// actually created; when loading fails the countdown
											// stays at or below zero and another random pick is
											// tried next call.
											sound.backgroundDelay = (sound.minDelay * 106761089 + (int)(Math.random() * (double)(sound.maxDelay * 86766499 - 106761089 * sound.minDelay))) * -894351213;
										}
									}
								}
							}
							else
							{
								sound.backgroundSound.setVolume(volume);
								if (!sound.backgroundSound.isPlaying())
								{
									sound.backgroundSound = null;
								}
							}
						}
						else
						{
							sound.stopActiveSound(135224585);
							clearBackgroundEffect(sound, 567966176);
						}
					}
				}

				sound = (AreaSound)Packet.getAreaSounds(packet, 1540245772).takeNextNode();
			}
		}

	}

	/**
	 * Follows the same per-area plane, distance and volume steps as updateAmbientSounds, reading
	 * the resolved corners' y fields instead of z.
	 */
	static void updateSoundsInRange(Actor actor, int plane, int x, int y, int elapsed)
	{
		Iterator iterator = client.worldViews.iterator();

		while (iterator.hasNext())
		{
			Packet packet = (Packet)iterator.next();
			AreaSound sound = (AreaSound)Packet.getAreaSounds(packet, -300656192).pollHead();

			while (sound != null)
			{
				if (-1 != sound.soundEffectId * 1199552167 || null != sound.backgroundSoundEffectIds)
				{
					Actor owner = client.worldViews.getGroup(-225823449 * sound.worldIndex);
					int soundPlane = -275650299 * sound.plane;
					boolean samePlane;
					if (owner == actor)
					{
						samePlane = soundPlane == plane;
					}
					else if (null != actor)
					{
						if (owner == null)
						{
							samePlane = actor.location.getPlane((byte) 67) == plane && actor.getHeight(-92935439) == soundPlane;
						}
						else
						{
							samePlane = false;
						}
					}
					else
					{
						samePlane = false;
					}

					if (!samePlane)
					{
						sound.stopActiveSound(297001821);
						clearBackgroundEffect(sound, 567966176);
					}
					else
					{
						Packet region = client.worldViews.fetchObject(-1131180031 * sound.worldIndex, (short)3211);
						Comparison min = LinkedTable.resolveRegion(region, sound.minX * 1514931504, -1842172823 * sound.minY, (byte)-13);
						Comparison max = LinkedTable.resolveRegion(region, 1170668485 * sound.maxX, sound.maxY * 550171561, (byte)-62);
						int minX = (int)min.x;
						int minY = (int)min.y;
						int maxX = (int)max.x;
						int maxY = (int)max.y;
						min.release(-1827801042);
						max.release(-1921947907);
						int distance = 0;
						if (x > maxX)
						{
							distance += x - maxX;
						}
						else if (x < minX)
						{
							distance += minX - x;
						}

						if (y > maxY)
						{
							distance += y - maxY;
						}
						else if (y < minY)
						{
							distance += minY - y;
						}

						int distanceOutside = Math.max(distance - -470930358, 0);
						if (distanceOutside < 912133982 * sound.maxRadius && AudioPreferences.areaVolumeOf(BufferHolder.preferences, 1854878187) != 0)
						{
							int volume = (int)((sound.minRadius * 2091518745 < 443155313 * sound.maxRadius ? Math.min(Math.max((float)(713616951 * sound.maxRadius - distanceOutside) / (float)(sound.maxRadius * -1044750328 - sound.minRadius * 2091518745), 0.0F), 1.0F) : 1.0F) * (float)AudioPreferences.areaVolumeOf(BufferHolder.preferences, 1854878187));
							if (sound.activeSound == null)
							{
								if (sound.soundEffectId * 635755441 >= 0)
								{
									ModelDecoder decoder = ModelDecoder.load(RegionRange.soundArchive, 635755441 * sound.soundEffectId, 0);
									if (null != decoder)
									{
										SoundEffect effect = SoundEffect.create(ModelDecoder.toSound(decoder).toRawSound(ConfigConstants.resampler), -1092224783, volume);
										effect.setLoops(-1);
										Engine.soundMixer.add(effect);
										sound.activeSound = effect;
									}
								}
							}
							else
							{
								sound.activeSound.setVolume(volume);
							}

							if (null == sound.backgroundSound)
							{
								if (sound.backgroundSoundEffectIds != null)
								{
									sound.backgroundDelay -= elapsed * 1968899445;
									if (2140607899 * sound.backgroundDelay <= 0)
									{
										int index = (int)(Math.random() * (double)sound.backgroundSoundEffectIds.length);
										ModelDecoder backgroundDecoder = ModelDecoder.load(RegionRange.soundArchive, sound.backgroundSoundEffectIds[index], 0);
										if (backgroundDecoder != null)
										{
											SoundEffect backgroundEffect = SoundEffect.create(ModelDecoder.toSound(backgroundDecoder).toRawSound(ConfigConstants.resampler), -724309892, volume);
											backgroundEffect.setLoops(0);
											Engine.soundMixer.add(backgroundEffect);
											sound.backgroundSound = backgroundEffect;
											sound.backgroundDelay = (sound.minDelay * 106761089 + (int)(Math.random() * (double)(sound.maxDelay * 86766499 - 106761089 * sound.minDelay))) * 2116979364;
										}
									}
								}
							}
							else
							{
								sound.backgroundSound.setVolume(volume);
								if (!sound.backgroundSound.isPlaying())
								{
									sound.backgroundSound = null;
								}
							}
						}
						else
						{
							sound.stopActiveSound(771319973);
							clearBackgroundEffect(sound, 567966176);
						}
					}
				}

				sound = (AreaSound)Packet.getAreaSounds(packet, -2142272999).takeNextNode();
			}
		}

	}

	/**
	 * Public entry point that runs reloadFromDefinition with a guard value that lets it proceed.
	 */
	public void reloadDefinition()
	{
		this.reloadFromDefinition((byte) -51);
	}

	/**
	 * Asks the stored definition for its current transform. When there is one, the id, radii,
	 * delays and background pool are copied from it, with the radii converted through
	 * Point2.toLocalRadius. When there is none, the radii and delays become 0, the background pool
	 * becomes null and the id is set to a fixed value. Only the main sound is stopped when the id
	 * changes, and updateAmbientSounds then loads the new one on its next pass. A background sound
	 * already playing is left to finish.
	 */
	void reloadFromDefinition(byte check)
	{
		try
		{
			int previousId = 635755441 * this.soundEffectId;
			ScriptVar current = this.soundDefinition.transform((byte) 0);
			if (null != current)
			{
				// A guard value of 7 throws IllegalStateException; the public reloadDefinition
				// passes -51.
				if (check == 7)
				{
					throw new IllegalStateException();
				}

				this.soundEffectId = 17886213 * current.ambientSoundId;
				this.maxRadius = Point2.toLocalRadius(current.soundMaxRadius * -170752953, (byte) 1) * -1342939759;
				this.minRadius = Point2.toLocalRadius(current.soundMinRadius * -1722828763, (byte) 1) * -926539479;
				this.minDelay = 391249881 * current.soundMinDelay;
				this.maxDelay = -231338833 * current.soundMaxDelay;
				this.backgroundSoundEffectIds = current.soundEffectIds;
			}
			else
			{
				this.soundEffectId = -1383501137;
				this.maxRadius = 0;
				this.minRadius = 0;
				this.minDelay = 0;
				this.maxDelay = 0;
				this.backgroundSoundEffectIds = null;
			}

			if (this.soundEffectId * 635755441 != previousId)
			{
				this.stopActiveSound(-760509835);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.an(").append(')').toString());
		}

	}

	int getMaxRadiusRaw()
	{
		return -296222467 * this.maxRadius;
	}

	int getMaxRadiusValue()
	{
		return 443155313 * this.maxRadius;
	}

	/**
	 * Removes the looping main sound from the mixer and nulls it. A guard value at or below
	 * -778949732 returns without stopping; every call in this file passes a larger value.
	 */
	void stopActiveSound(int check)
	{
		try
		{
			if (this.activeSound != null)
			{
				if (check <= -778949732)
				{
					return;
				}

				Engine.soundMixer.remove(this.activeSound);
				this.activeSound = null;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ai(").append(')').toString());
		}

	}

	/**
	 * Sorts names in the range low to high inclusive, recursively, moving each values entry
	 * alongside its name so the pairs stay matched. It uses a quicksort: the middle element is
	 * swapped to high as pivot, qualifying elements are swapped to the front of the range, and the
	 * pivot is then put between the two parts. A low not below high ends the recursion. A guard at
	 * or below -1905907060 returns or throws; both recursive calls pass larger values.
	 */
	public static void sortByKey(String[] names, int[] values, int low, int high, int check)
	{
		try
		{
			if (low < high)
			{
				if (check <= -1905907060)
				{
					return;
				}

				int middle = (low + high) / 2;
				int storeIndex = low;
				String pivot = names[middle];
				names[middle] = names[high];
				names[high] = pivot;
				int pivotValue = values[middle];
				values[middle] = values[high];
				values[high] = pivotValue;

				for (int i = low; i < high; ++i)
				{
					if (check <= -1905907060)
					{
						throw new IllegalStateException();
					}

					// With a null pivot, every element is swapped into the front part. With a
					// non-null pivot, null names stay in the back part.
					if (pivot != null)
					{
						if (check <= -1905907060)
						{
							throw new IllegalStateException();
						}

						if (null == names[i])
						{
							continue;
						}

						if (check <= -1905907060)
						{
							throw new IllegalStateException();
						}

						if (names[i].compareTo(pivot) >= (i & 1))
						{
							continue;
						}

						if (check <= -1905907060)
						{
							throw new IllegalStateException();
						}
					}

					String tempName = names[i];
					names[i] = names[storeIndex];
					names[storeIndex] = tempName;
					int tempValue = values[i];
					values[i] = values[storeIndex];
					values[storeIndex++] = tempValue;
				}

				names[high] = names[storeIndex];
				names[storeIndex] = pivot;
				values[high] = values[storeIndex];
				values[storeIndex] = pivotValue;
				sortByKey(names, values, low, storeIndex - 1, 1184372130);
				sortByKey(names, values, storeIndex + 1, high, 2031112965);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ai(").append(')').toString());
		}

	}

	int getMaxRadiusB()
	{
		return -1282677717 * this.maxRadius;
	}

	/**
	 * Like clearBackgroundEffect but without the guard argument or exception wrapping.
	 */
	void releaseBackgroundSound()
	{
		if (this.backgroundSound != null)
		{
			Engine.soundMixer.remove(this.backgroundSound);
			this.backgroundSound = null;
		}

	}

	void releaseActiveSound()
	{
		if (this.activeSound != null)
		{
			Engine.soundMixer.remove(this.activeSound);
			this.activeSound = null;
		}

	}

	int getMaxRadiusC()
	{
		return 104705728 * this.maxRadius;
	}

	/**
	 * Same steps as reloadFromDefinition without the guard argument or exception wrapping.
	 */
	void reloadFromDefinitionAlt()
	{
		int previousId = 1953326313 * this.soundEffectId;
		ScriptVar current = this.soundDefinition.transform((byte) 0);
		if (null != current)
		{
			this.soundEffectId = -816269999 * current.ambientSoundId;
			this.maxRadius = Point2.toLocalRadius(current.soundMaxRadius * -170752953, (byte) 1) * -1342939759;
			this.minRadius = Point2.toLocalRadius(current.soundMinRadius * -1722828763, (byte) 1) * -926539479;
			this.minDelay = 391249881 * current.soundMinDelay;
			this.maxDelay = -231338833 * current.soundMaxDelay;
			this.backgroundSoundEffectIds = current.soundEffectIds;
		}
		else
		{
			this.soundEffectId = -965065798;
			this.maxRadius = 0;
			this.minRadius = 0;
			this.minDelay = 0;
			this.maxDelay = 0;
			this.backgroundSoundEffectIds = null;
		}

		if (this.soundEffectId * 635755441 != previousId)
		{
			this.stopActiveSound(1458432488);
		}

	}

	/**
	 * Stops both sounds of every area in every world view, then clears each list. The stop comes
	 * first because clearing only unlinks the nodes and would leave their sounds in the mixer.
	 */
	static void releaseAllSounds()
	{
		Iterator iterator = client.worldViews.iterator();

		while (iterator.hasNext())
		{
			Packet packet = (Packet)iterator.next();
			AreaSound sound = (AreaSound)Packet.getAreaSounds(packet, -1584568634).pollHead();

			while (sound != null)
			{
				sound.stopActiveSound(-325818278);
				clearBackgroundEffect(sound, 567966176);
				sound = (AreaSound)Packet.getAreaSounds(packet, 1204505709).takeNextNode();
			}

			Packet.getAreaSounds(packet, -882118258).clear();
		}

	}

	int getMaxXCopy()
	{
		return 2012124679 * this.maxX;
	}

	int getMaxXValue()
	{
		return 1170668485 * this.maxX;
	}

	int getMinYCopy()
	{
		return this.minY * -1842172823;
	}

	int getMinYValue()
	{
		return this.minY * -1842172823;
	}

	int getMaxYValue()
	{
		return this.maxY * 550171561;
	}

	int getMinXValue()
	{
		return -2085882123 * this.minX;
	}

	int getMinXScaled()
	{
		return -532556653 * this.minX;
	}

	/**
	 * Same sequence as reloadFromDefinition: read the transform, copy or reset the fields, and
	 * stop the main sound when the id differs.
	 */
	void reloadFromDefinitionCopy()
	{
		int previousId = 635755441 * this.soundEffectId;
		ScriptVar current = this.soundDefinition.transform((byte) 0);
		if (null != current)
		{
			this.soundEffectId = 17886213 * current.ambientSoundId;
			this.maxRadius = Point2.toLocalRadius(current.soundMaxRadius * -781609782, (byte) 1) * -1342939759;
			this.minRadius = Point2.toLocalRadius(current.soundMinRadius * -1722828763, (byte) 1) * 1866586123;
			this.minDelay = -472023736 * current.soundMinDelay;
			this.maxDelay = -231338833 * current.soundMaxDelay;
			this.backgroundSoundEffectIds = current.soundEffectIds;
		}
		else
		{
			this.soundEffectId = -1383501137;
			this.maxRadius = 0;
			this.minRadius = 0;
			this.minDelay = 0;
			this.maxDelay = 0;
			this.backgroundSoundEffectIds = null;
		}

		if (this.soundEffectId * -345259683 != previousId)
		{
			this.stopActiveSound(-31143426);
		}

	}

	void clearBackgroundSound()
	{
		if (this.backgroundSound != null)
		{
			Engine.soundMixer.remove(this.backgroundSound);
			this.backgroundSound = null;
		}

	}

	@Override
	public LocalPoint getMinPosition()
	{
		// The plane comes from WorldData.current rather than from this area's plane field.
		return new LocalPoint(this.minX * -2085882123, this.minY * -1842172823, WorldData.current.plane * 442578005);
	}

	@Override
	public LocalPoint getMaxPosition()
	{
		return new LocalPoint(this.maxX * 1170668485, this.maxY * 550171561, WorldData.current.plane * 442578005);
	}

	/**
	 * Looks the key up in the given node list and returns the stored int value, or defaultValue
	 * when the list is null or the key is absent. With a null list, a guard of -1662306876 throws
	 * instead.
	 */
	static int getParamValue(NodeList2 list, int key, int defaultValue, int check)
	{
		try
		{
			if (list == null)
			{
				if (check == -1662306876)
				{
					throw new IllegalStateException();
				}

				return defaultValue;
			}
			else
			{
				IntValueNode node = (IntValueNode)NodeList2.find(list, key);
				if (null == node)
				{
					return defaultValue;
				}
				else
				{
					return node.value;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.aj(").append(')').toString());
		}
	}

	/**
	 * Gives smooth noise by sampling NoiseGenerator at the four lattice corners around a point and
	 * interpolating first along x, then along y. The fraction uses a mask of scale - 1, so scale
	 * must be a power of two. Example: with x 37 and scale 8, the cell is 4 and the fraction is 5.
	 */
	static final int bilinearSample(int x, int y, int scale, int check)
	{
		try
		{
			int cellX = x / scale;
			int fracX = x & scale - 1;
			int cellY = y / scale;
			int fracY = y & scale - 1;
			int topLeft = NoiseGenerator.noise(cellX, cellY, -1240432889);
			int topRight = NoiseGenerator.noise(1 + cellX, cellY, -1240432889);
			int bottomLeft = NoiseGenerator.noise(cellX, 1 + cellY, -1240432889);
			int bottomRight = NoiseGenerator.noise(1 + cellX, 1 + cellY, -1240432889);
			int top = ItemDefinitionLoader.interpolate(topLeft, topRight, fracX, scale, (byte) -59);
			int bottom = ItemDefinitionLoader.interpolate(bottomLeft, bottomRight, fracX, scale, (byte) -73);
			return ItemDefinitionLoader.interpolate(top, bottom, fracY, scale, (byte) -2);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.af(").append(')').toString());
		}
	}

	public static int getMaxYOf(AreaSound sound)
	{
		return sound.maxY * 550171561;
	}

	int getMaxYCopy()
	{
		return this.maxY * 550171561;
	}

	/**
	 * Same stop-then-clear pass as releaseAllSounds.
	 */
	static void clearAllSounds()
	{
		Iterator iterator = client.worldViews.iterator();

		while (iterator.hasNext())
		{
			Packet packet = (Packet)iterator.next();
			AreaSound sound = (AreaSound)Packet.getAreaSounds(packet, -1581195209).pollHead();

			while (sound != null)
			{
				sound.stopActiveSound(-717677986);
				clearBackgroundEffect(sound, 567966176);
				sound = (AreaSound)Packet.getAreaSounds(packet, 1518198093).takeNextNode();
			}

			Packet.getAreaSounds(packet, -67083326).clear();
		}

	}

	/**
	 * Same stop-then-clear pass as releaseAllSounds.
	 */
	static void stopAllSounds()
	{
		Iterator iterator = client.worldViews.iterator();

		while (iterator.hasNext())
		{
			Packet packet = (Packet)iterator.next();
			AreaSound sound = (AreaSound)Packet.getAreaSounds(packet, -1614483022).pollHead();

			while (sound != null)
			{
				sound.stopActiveSound(-626030614);
				clearBackgroundEffect(sound, 567966176);
				sound = (AreaSound)Packet.getAreaSounds(packet, -1894968121).takeNextNode();
			}

			Packet.getAreaSounds(packet, -386447885).clear();
		}

	}

	public void stopActiveSoundNow()
	{
		this.stopActiveSound(1434439585);
	}

	public void stopBackgroundEffect()
	{
		clearBackgroundEffect(this, 567966176);
	}

	/**
	 * The guard argument must be 567966176 or an IllegalStateException is thrown. It uses the
	 * mixer's detach rather than remove.
	 */
	void stopBackgroundSound(int check)
	{
		try
		{
			// Guarded by the active sound, but releases the background sound
			if (this.activeSound != null)
			{
				if (check != 567966176)
				{
					throw new IllegalStateException();
				}

				Engine.soundMixer.detach(this.backgroundSound);
				this.backgroundSound = null;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.al(").append(')').toString());
		}

	}

	/**
	 * Same stop-then-clear pass as releaseAllSounds.
	 */
	static void resetAllSounds()
	{
		Iterator iterator = client.worldViews.iterator();

		while (iterator.hasNext())
		{
			Packet packet = (Packet)iterator.next();
			AreaSound sound = (AreaSound)Packet.getAreaSounds(packet, 589791139).pollHead();

			while (sound != null)
			{
				sound.stopActiveSound(1093809934);
				clearBackgroundEffect(sound, 567966176);
				sound = (AreaSound)Packet.getAreaSounds(packet, -1459077089).takeNextNode();
			}

			Packet.getAreaSounds(packet, -363103063).clear();
		}

	}

	/**
	 * Replaces ClientHolder.cache with a new empty IntrusiveList, so any entries held in the
	 * previous list are no longer reachable through it.
	 */
	public static void initCache(int check)
	{
		try
		{
			ClientHolder.cache = new IntrusiveList();
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bu.ap(").append(')').toString());
		}
	}

}
