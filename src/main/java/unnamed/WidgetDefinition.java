/*
 * Holds one decoded change set for a clan channel: baseId and baseKey identify the channel state
 * it expects, and children holds components built from opcodes 1 to 5. The constructor decodes the
 * set from a buffer. applyChanges, applyToEvent or applyChangesSimple then compare channel.key and
 * channel.channelId with the stored values, run applyTo on each child and advance channelId. The
 * class also holds static helpers for drawing an interface group, testing an HTTP request and
 * flagging a timeout.
 */
package unnamed;

import java.io.IOException;

public class WidgetDefinition {

   static final int TYPE_ONE = 1;
   /**
    * Compared with channel.key before any change is applied.
    */
   long baseId;
   static final int TYPE_THREE = 3;
   /**
    * Compared with channel.channelId; overwritten by every decode.
    */
   public long baseKey = 6219431484227551921L;
   /**
    * Filled during decoding and walked by the apply methods.
    */
   IntrusiveList children = new IntrusiveList();
   static final int TYPE_TWO = 2;
   static boolean enabled;
   public static final int HEADER_SIZE = 12;
   public static final int MAX_BUFFER = 256;
   public static final int BUFFER_SIZE = 256;
   public static final int FIELD_COUNT = 14;


   /**
    * Used by the constructor: reads the two longs, then one component per opcode until a zero,
    * appending each so children keep stream order.
    */
   public static void readFields(WidgetDefinition widget, PacketBuffer2 buffer, int mode) {
      // Deliberately dereferences null, raising a NullPointerException
      if (widget == null) {
         widget.readFieldsFrom(buffer, mode);
      }

      try {
         widget.baseId = PacketBuffer2.readLongStatic(buffer, 1383743790) * -3115931458521205687L;
         widget.baseKey = PacketBuffer2.readLongStatic(buffer, 2070081080) * -6219431484227551921L;

         // Each opcode selects the component type; zero ends the list
         for(int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)20); opcode != 0; opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-50)) {
            // With mode -1856654905, any non-zero opcode throws; the constructor passes
            // 1564800486, so each branch below builds its component.
            if(mode == -1856654905) {
               throw new IllegalStateException();
            }

            WidgetComponent component;
            // Opcode 1 builds AppendComponent, 2 UpdateComponent, 3 RemoveComponent, 4
            // SettingsComponent and 5 LabelComponent.
            if(1 == opcode) {
               if (mode != -1856654905) {
                  component = new AppendComponent(widget);
               } else {
                  throw new IllegalStateException();
               }
            } else if(opcode == 4) {
               component = new SettingsComponent(widget);
            } else if(3 == opcode) {
               if (mode != -1856654905) {
                  component = new RemoveComponent(widget);
               } else {
                  return;
               }
            } else if(opcode == 2) {
               if (mode != -1856654905) {
                  component = new UpdateComponent(widget);
               } else {
                  return;
               }
            } else {
               if(5 != opcode) {
                  // Any opcode outside 1 to 5 aborts the whole decode; the exception is wrapped
                  // below.
                  throw new RuntimeException("");
               }

               if (mode != -1856654905) {
                  component = new LabelComponent(widget);
               } else {
                  throw new IllegalStateException();
               }
            }

            // Each component reads its own fields from the shared buffer, so the next opcode byte
            // follows straight after them; for example 5, label fields, 0 yields a single
            // LabelComponent.
            component.decodeWithIndex(buffer, -830685594);
            widget.children.addLast(component);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gg.ap(" + ')');
      }
   }

   /**
    * Throws unless the channel's key matches baseId and its channelId matches baseKey. After
    * every component is applied, channelId is advanced. A second application of the same set to
    * that channel then fails the check, so change sets must be applied in sequence.
    */
   public static void applyChanges(WidgetDefinition widget, ClanChannelData channel) {
      // Deliberately dereferences null, raising a NullPointerException
      if (widget == null) {
         widget.applyChangesSimple(channel);
      }

      // Both sides are multiplied by fixed constants before comparing, so any change to how baseId
      // or baseKey are stored must keep these products in step.
      if(channel.key != (widget.baseId * -8742692319367184903L) || channel.channelId * -6173762561185738429L != 3274406513398282671L * widget.baseKey) {
         throw new RuntimeException("");
      } else {
         for(WidgetComponent component = (WidgetComponent)widget.children.takeFirst(); component != null; component = (WidgetComponent)widget.children.pollNode()) {
            component.applyTo(channel, (byte)0);
         }

         // channelId advances only after every child has succeeded; if a child throws, channelId
         // stays unchanged, but members that were already updated stay changed.
         channel.channelId += 5319801436572484459L;
      }
   }

   /**
    * When widgets.lookup(index) is false, it only sets redraw flags: the one slot, or slots 0 to
    * 99 when slot is -1. Otherwise it renders the group and then any widgets placed in
    * OverlayState.pendingWidgets during that render.
    */
   static final void drawSprite(int index, int x1, int y1, int width, int height, int rotation, int opacity, int slot, int token) {
      try {
         if(!AudioPreferences.widgets.lookup(index, (byte)28)) {
            // On this path token must equal 1720191634, otherwise an IllegalStateException is
            // thrown.
            if (token != 1720191634) {
               throw new IllegalStateException();
            }

            // -1 marks every slot for redraw
            if(-1 != slot) {
               client.redrawFlags[slot] = true;
            } else {
               for(int k = 0; k < 100; ++k) {
                  if (token != 1720191634) {
                     throw new IllegalStateException();
                  }

                  client.redrawFlags[k] = true;
               }
            }

            return;
         }

         // Cleared first so that the second pass draws only widgets queued during this render.
         OverlayState.pendingWidgets = null;
         WidgetRenderer.render(AudioPreferences.widgets.groups[index], 0, AudioPreferences.widgets.groups[index].length - 1, -1, -1, x1, y1, width, height, rotation, opacity, slot, 1932391359);
         if(OverlayState.pendingWidgets != null) {
            if (token != 1720191634) {
               throw new IllegalStateException();
            }

            // The queued widgets are drawn with the current drag and scroll offsets in place of
            // the rotation and opacity arguments.
            WidgetRenderer.render(OverlayState.pendingWidgets, 0, OverlayState.pendingWidgets.length - 1, -1412584499, -1412584499, x1, y1, width, height, DragState.offsetX * -680874303, -1122657157 * ScrollState.offsetY, slot, 1624456886);
            // Reset so that a later call does not draw them again.
            OverlayState.pendingWidgets = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gg.mh(" + ')');
      }
   }

   /**
    * Decodes at once through readFields with a mode that never throws.
    */
   public WidgetDefinition(PacketBuffer2 buffer) {
      readFields(this, buffer, 1564800486);
   }

   /**
    * Same decode as readFields without the mode checks, appending components in stream order.
    */
   void readBody(PacketBuffer2 buffer) {
      this.baseId = PacketBuffer2.readLongStatic(buffer, 1757969909) * -3115931458521205687L;
      this.baseKey = PacketBuffer2.readLongStatic(buffer, 1761538512) * -6219431484227551921L;

      for(int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)11); opcode != 0; opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)19)) {
         WidgetComponent component;
         if(1 == opcode) {
            component = new AppendComponent(this);
         } else if(opcode == 4) {
            component = new SettingsComponent(this);
         } else if(3 == opcode) {
            component = new RemoveComponent(this);
         } else if(opcode == 2) {
            component = new UpdateComponent(this);
         } else {
            if(5 != opcode) {
               throw new RuntimeException("");
            }

            component = new LabelComponent(this);
         }

         component.decodeWithIndex(buffer, -830685594);
         this.children.addLast(component);
      }

   }

   /**
    * Prepares the request if it isn't prepared yet, connects and returns true only when the
    * response code is -1; IOException from either call propagates.
    */
   public static boolean isUnavailable(HttpRequest request) throws IOException {
      if(!request.prepared) {
         HttpRequest.prepare(request, -543873000);
      }

      request.connection.connect();
      return request.connection.getResponseCode() == -1;
   }

   /**
    * Same decode as readBody; only the fixed arguments differ.
    */
   void readBodyCompact(PacketBuffer2 buffer) {
      this.baseId = PacketBuffer2.readLongStatic(buffer, 1538234330) * -3115931458521205687L;
      this.baseKey = PacketBuffer2.readLongStatic(buffer, 1886917280) * -6219431484227551921L;

      for(int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)28); opcode != 0; opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-109)) {
         WidgetComponent component;
         if(1 == opcode) {
            component = new AppendComponent(this);
         } else if(opcode == 4) {
            component = new SettingsComponent(this);
         } else if(3 == opcode) {
            component = new RemoveComponent(this);
         } else if(opcode == 2) {
            component = new UpdateComponent(this);
         } else {
            if(5 != opcode) {
               throw new RuntimeException("");
            }

            component = new LabelComponent(this);
         }

         component.decodeWithIndex(buffer, -830685594);
         this.children.addLast(component);
      }

   }

   /**
    * Stores a value derived from client.cycle in timeoutCycle and sets TimeoutState.flagged.
    */
   static final void flagTimeout(int i) {
      try {
         client.timeoutCycle = -1597749263 * client.cycle;
         TimeoutState.flagged = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gg.oq(" + ')');
      }
   }

   /**
    * Same matching rule and channelId advance as applyChanges. A matching key also requires token
    * to equal 1556211735.
    */
   public void applyToEvent(ClanChannelData channel, int token) {
      try {
         if(channel.key == baseId * -8742692319367184903L) {
            if (token != 1556211735) {
               throw new IllegalStateException();
            }

            if(channel.channelId * -6173762561185738429L == 3274406513398282671L * baseKey) {
               for(WidgetComponent component = (WidgetComponent)this.children.takeFirst(); component != null; component = (WidgetComponent)this.children.pollNode()) {
                  if (token != 1556211735) {
                     throw new IllegalStateException();
                  }

                  component.applyTo(channel, (byte)0);
               }

               channel.channelId += 5319801436572484459L;
               return;
            }
         }

         // Reached when either check fails; this exception and the token one are both wrapped by
         // the catch below.
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gg.aj(" + ')');
      }
   }

   /**
    * Same decode and mode rules as readFields, but each component is added with prependNode
    * instead of addLast.
    */
   void readFieldsFrom(PacketBuffer2 buffer, int mode) {
      try {
         this.baseId = PacketBuffer2.readLongStatic(buffer, 1383743790) * -3115931458521205687L;
         this.baseKey = PacketBuffer2.readLongStatic(buffer, 2070081080) * -6219431484227551921L;

         for(int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)20); opcode != 0; opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-50)) {
            if(mode == -1856654905) {
               throw new IllegalStateException();
            }

            WidgetComponent component;
            if(1 == opcode) {
               if (mode != -1856654905) {
                  component = new AppendComponent(this);
               } else {
                  throw new IllegalStateException();
               }
            } else if(opcode == 4) {
               component = new SettingsComponent(this);
            } else if(3 == opcode) {
               if (mode != -1856654905) {
                  component = new RemoveComponent(this);
               } else {
                  return;
               }
            } else if(opcode == 2) {
               if (mode != -1856654905) {
                  component = new UpdateComponent(this);
               } else {
                  return;
               }
            } else {
               if(5 != opcode) {
                  throw new RuntimeException("");
               }

               if (mode != -1856654905) {
                  component = new LabelComponent(this);
               } else {
                  throw new IllegalStateException();
               }
            }

            component.decodeWithIndex(buffer, -830685594);
            this.children.prependNode(component);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gg.ap(" + ')');
      }
   }

   /**
    * Same check and channelId advance as applyChanges, but the walk starts with pollNode and
    * continues with takeFirst, the reverse of the pairing in applyChanges.
    */
   public void applyChangesSimple(ClanChannelData channel) {
      if(channel.key != (baseId * -8742692319367184903L) || channel.channelId * -6173762561185738429L != 3274406513398282671L * baseKey) {
         throw new RuntimeException("");
      } else {
         for(WidgetComponent component = (WidgetComponent)this.children.pollNode(); component != null; component = (WidgetComponent)this.children.takeFirst()) {
            component.applyTo(channel, (byte)0);
         }

         channel.channelId += 5319801436572484459L;
      }
   }
}
