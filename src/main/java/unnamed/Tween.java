/*
 * Eases a value from 0 to 1 over a fixed duration. The constructor stores the duration and a curve
 * type. Each advance call moves the elapsed counter while it compares below the duration and
 * recomputes value through computeEasing, and the getters return that cached value. The fields
 * elapsed, duration and easingType are read through constant multipliers wherever they are used.
 * The class also holds unrelated static helpers for models, extra data, factories and type
 * classification.
 */
package unnamed;

public abstract class Tween {

    /**
     * Selects the curve in computeEasing after scaling. The constructor sets it to zero when the
     * requested type lies outside 0 to MAX_EASING_TYPE.
     */
    int easingType;

    /**
     * Cached eased output, written only by the constructor and the advance methods; every getter
     * returns it without recomputing.
     */
    double value;

    /**
     * Starts at zero and changes only while it compares below duration, so it stops moving once
     * that comparison fails.
     */
    int elapsed;

    /**
     * Highest type with its own case in computeEasing, used by the constructor as the upper bound
     * of the accepted range.
     */
    static final int MAX_EASING_TYPE = 27;

    /**
     * Denominator of the curve ratio. A duration that reads as zero or less makes computeEasing
     * report 1.0 at once.
     */
    int duration = 0;

    /**
     * Static form of advanceStep acting on the given tween. When elapsed is still below duration
     * it steps elapsed and recomputes value; otherwise the tween is left untouched, so calls after
     * completion do nothing.
     */
    public static void advance(Tween tween) {
        if (tween.elapsed * 1382075685 < -1510255345 * tween.duration) {
            tween.elapsed -= 1876654419;
            tween.value = computeEasing(1382075685 * tween.elapsed, tween.duration * -1510255345, -1517811763 * tween.easingType);
        }
    }

    /**
     * Empties the model by zeroing its size and dropping its data array.
     */
    public static void clearState(Model3 model) {
      if(model == null){
        model.validate();
      }
       model.size = 0;
       model.data = null;
    }

    /**
     * Returns the cached value. Like getCurrent, getResult and getOutput, it never recomputes, so
     * it reflects the last advance.
     */
    double getProgress() {
         return this.value;
    }

    /**
     * Performs the same advance as advanceStep inside a handler that rethrows any RuntimeException
     * through ExceptionWrapper.wrap, tagged with this method. If time remains and guard is
     * -43443157, an IllegalStateException is raised and reaches the caller in that wrapped form.
     */
    public void step(int guard) {
        try {
            if (this.elapsed * 1382075685 < -1510255345 * this.duration) {
               if(guard == -43443157) {
                  throw new IllegalStateException();
               }

                this.elapsed -= 1876654419;
                this.value = computeEasing(1382075685 * this.elapsed, this.duration * -1510255345, -1517811763 * this.easingType);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.ad(" + ')');
        }
    }

    /**
     * Returns how many entries data.values holds. A null data or values array throws
     * NullPointerException.
     */
    public static int getLength(ExtraData data) {
        return data.values.length;
    }

    /**
     * Returns the cached value. The guard argument is not read.
     */
    double getValueAt(int guard) {
        try {
            return this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.af(" + ')');
        }
    }

    // Maps progress / total to [0, 1] and applies the easing curve selected by type.
    static double computeEasing(int progress, int total, int type) {
        // Clamps progress / total to 0..1 in float precision. A total of zero or less yields 1.0,
        // so a tween with no duration finishes at once. Example: progress 3 and total 4 give 0.75,
        // while progress 9 and total 4 clamp to 1.0.
        double ratio = total > 0 ? Math.max(0.0F, Math.min(1.0F, (float) progress / (float) total)) : 1.0D;
        // Both ends return exactly 0.0 and 1.0 before the switch, so no curve, including the
        // overshooting and elastic ones, is evaluated at the endpoints.
        if (ratio <= 0.0D) {
            return 0.0D;
        } else if (ratio >= 1.0D) {
            return 1.0D;
        } else {
            double result;
            double angle;
            // Types come in families of in, out and in-out variants: 1-3 sine, 4-6 quadratic, 7-9
            // cubic, 10-12 quartic, 13-15 quintic, 16-18 exponential, 19-21 circular, 22-24 back
            // and 25-27 elastic. Type 0 and any unknown type are linear.
            switch (type) {
                case 0:
                    return ratio;
                case 1:
                    // Quarter-cosine rise: at ratio 0.5 the angle is about 0.785 and 1 - cos gives
                    // about 0.293, slower than linear at the start.
                    angle = 3.141592653589793 * ratio / 2.0;
                    result = -Math.cos(angle) + 1.0;
                    return result;
                case 2:
                    angle = 3.141592653589793 * ratio / 2.0;
                    result = Math.sin(angle);
                    return result;
                case 3:
                    angle = 3.141592653589793 * ratio;
                    result = -(Math.cos(angle) - 1.0) / 2.0;
                    return result;
                case 4:
                    result = ratio * ratio;
                    return result;
                case 5:
                    result = 1.0 - (1.0 - ratio) * (1.0 - ratio);
                    return result;
                case 6:
                    // Two halves join at 0.5 and mirror each other. Ratio 0.25 gives 2 * 0.0625 =
                    // 0.125, and ratio 0.75 gives 1 - 0.5^2 / 2 = 0.875.
                    result = ratio < 0.5 ? ratio * (2.0 * ratio) : 1.0 - Math.pow(2.0 + ratio * -2.0, 2.0) / 2.0;
                    return result;
                case 7:
                    result = ratio * (ratio * ratio);
                    return result;
                case 8:
                    result = 1.0 - Math.pow(1.0 - ratio, 3.0);
                    return result;
                case 9:
                    result = ratio < 0.5 ? ratio * (4.0 * ratio) * ratio : 1.0 - Math.pow(ratio * -2.0 + 2.0, 3.0) / 2.0;
                    return result;
                case 10:
                    result = ratio * (ratio * ratio) * ratio;
                    return result;
                case 11:
                    result = 1.0 - Math.pow(1.0 - ratio, 4.0);
                    return result;
                case 12:
                    result = ratio < 0.5 ? ratio * (ratio * (ratio * 8.0) * ratio) : 1.0 - Math.pow(2.0 + ratio * -2.0, 4.0) / 2.0;
                    return result;
                case 13:
                    result = ratio * ratio * ratio * ratio * ratio;
                    return result;
                case 14:
                    result = 1.0 - Math.pow(1.0 - ratio, 5.0);
                    return result;
                case 15:
                    result = ratio < 0.5 ? ratio * (ratio * (16.0 * ratio)) * ratio * ratio : 1.0 - Math.pow(2.0 + -2.0 * ratio, 5.0) / 2.0;
                    return result;
                case 16:
                    // Just above ratio 0 this curve is near 2^-10, about 0.001, rather than 0, and
                    // the early endpoint return supplies the exact 0.
                    result = Math.pow(2.0, 10.0 * ratio - 10.0);
                    return result;
                case 17:
                    result = 1.0 - Math.pow(2.0, -10.0 * ratio);
                    return result;
                case 18:
                    // At ratio 0.5 the second branch gives (2 - 2^0) / 2 = 0.5, which matches the
                    // first half's limit of 2^0 / 2.
                    result = ratio < 0.5 ? Math.pow(2.0, 20.0 * ratio - 10.0) / 2.0 : (2.0 - Math.pow(2.0, -20.0 * ratio + 10.0)) / 2.0;
                    return result;
                case 19:
                    // Ratio is strictly inside 0..1 here, which keeps the square-root argument
                    // positive. At ratio 0.5 the result is 1 - sqrt(0.75), about 0.134.
                    result = 1.0 - Math.sqrt(1.0 - Math.pow(ratio, 2.0));
                    return result;
                case 20:
                    result = Math.sqrt(1.0 - Math.pow(ratio - 1.0, 2.0));
                    return result;
                case 21:
                    result = ratio < 0.5 ? (1.0 - Math.sqrt(1.0 - Math.pow(ratio * 2.0, 2.0))) / 2.0 : (Math.sqrt(1.0 - Math.pow(2.0 + -2.0 * ratio, 2.0)) + 1.0) / 2.0;
                    return result;
                case 22:
                    double overshootIn = 1.70158;
                    double scaleIn = 2.70158;
                    // Dips below zero before rising: ratio 0.2 gives 2.70158 * 0.008 - 1.70158 *
                    // 0.04, about -0.046, so callers can receive negative values.
                    result = ratio * scaleIn * ratio * ratio - ratio * (overshootIn * ratio);
                    return result;
                case 23:
                    double overshootOut = 1.70158;
                    double scaleOut = 2.70158;
                    // Mirrors the ease-in form and overshoots above 1.0 before settling: ratio 0.8
                    // gives 1 + 2.70158 * -0.008 + 1.70158 * 0.04, about 1.046.
                    result = 1.0 + scaleOut * Math.pow(ratio - 1.0, 3.0) + overshootOut * Math.pow(ratio - 1.0, 2.0);
                    return result;
                case 24:
                    double overshootInOut = 1.70158;
                    double scaleInOut = 2.5949095;
                    // At ratio 0.5 the second branch gives (1 * (2.5949095 - 3.5949095) + 2) / 2 =
                    // 0.5, matching the first branch's limit of (3.5949095 - 2.5949095) / 2.
                    result = ratio < 0.5 ? Math.pow(ratio * 2.0, 2.0) * (ratio * 7.189819 - scaleInOut) / 2.0 : (Math.pow(2.0 * ratio - 2.0, 2.0) * (scaleInOut + (2.0 * ratio - 2.0) * 3.5949095) + 2.0) / 2.0;
                    return result;
                case 25:
                    double elasticIn = 2.0943951023931953;
                    // Multiplies a power of two by a sine wave, so the output oscillates and can
                    // fall below 0 or rise above 1 between the endpoints.
                    result = -Math.pow(2.0, 10.0 * ratio - 10.0) * Math.sin((10.0 * ratio - 10.75) * elasticIn);
                    return result;
                case 26:
                    double elasticOut = 2.0943951023931953;
                    result = Math.pow(2.0, -10.0 * ratio) * Math.sin((10.0 * ratio - 0.75) * elasticOut) + 1.0;
                    return result;
                case 27:
                    double elasticInOut = 1.3962634015954636;
                    double elasticWave = Math.sin((20.0 * ratio - 11.125) * elasticInOut);
                    // Both halves share the wave term. The first half grows from near 0 and the
                    // second decays toward 1, each scaled by one half.
                    result = ratio < 0.5 ? -(Math.pow(2.0, 20.0 * ratio - 10.0) * elasticWave) / 2.0 : Math.pow(2.0, 10.0 + -20.0 * ratio) * elasticWave / 2.0 + 1.0;
                    return result;
                default:
                    // Unknown types fall back to the plain ratio, the same result as case 0.
                    return ratio;
            }
        }
    }

    /**
     * A line-for-line duplicate of computeEasing, with identical clamping, endpoints and cases, so
     * it returns the same value for every input.
     */
    static double computeEasingCopy(int progress, int total, int type) {
        double ratio = total > 0 ? Math.max(0.0F, Math.min(1.0F, (float) progress / (float) total)) : 1.0D;
        if (ratio <= 0.0D) {
            return 0.0D;
        } else if (ratio >= 1.0D) {
            return 1.0D;
        } else {
            double result;
            double angle;
            switch (type) {
                case 0:
                    return ratio;
                case 1:
                    angle = 3.141592653589793 * ratio / 2.0;
                    result = -Math.cos(angle) + 1.0;
                    return result;
                case 2:
                    angle = 3.141592653589793 * ratio / 2.0;
                    result = Math.sin(angle);
                    return result;
                case 3:
                    angle = 3.141592653589793 * ratio;
                    result = -(Math.cos(angle) - 1.0) / 2.0;
                    return result;
                case 4:
                    result = ratio * ratio;
                    return result;
                case 5:
                    result = 1.0 - (1.0 - ratio) * (1.0 - ratio);
                    return result;
                case 6:
                    result = ratio < 0.5 ? ratio * (2.0 * ratio) : 1.0 - Math.pow(2.0 + ratio * -2.0, 2.0) / 2.0;
                    return result;
                case 7:
                    result = ratio * (ratio * ratio);
                    return result;
                case 8:
                    result = 1.0 - Math.pow(1.0 - ratio, 3.0);
                    return result;
                case 9:
                    result = ratio < 0.5 ? ratio * (4.0 * ratio) * ratio : 1.0 - Math.pow(ratio * -2.0 + 2.0, 3.0) / 2.0;
                    return result;
                case 10:
                    result = ratio * (ratio * ratio) * ratio;
                    return result;
                case 11:
                    result = 1.0 - Math.pow(1.0 - ratio, 4.0);
                    return result;
                case 12:
                    result = ratio < 0.5 ? ratio * (ratio * (ratio * 8.0) * ratio) : 1.0 - Math.pow(2.0 + ratio * -2.0, 4.0) / 2.0;
                    return result;
                case 13:
                    result = ratio * ratio * ratio * ratio * ratio;
                    return result;
                case 14:
                    result = 1.0 - Math.pow(1.0 - ratio, 5.0);
                    return result;
                case 15:
                    result = ratio < 0.5 ? ratio * (ratio * (16.0 * ratio)) * ratio * ratio : 1.0 - Math.pow(2.0 + -2.0 * ratio, 5.0) / 2.0;
                    return result;
                case 16:
                    result = Math.pow(2.0, 10.0 * ratio - 10.0);
                    return result;
                case 17:
                    result = 1.0 - Math.pow(2.0, -10.0 * ratio);
                    return result;
                case 18:
                    result = ratio < 0.5 ? Math.pow(2.0, 20.0 * ratio - 10.0) / 2.0 : (2.0 - Math.pow(2.0, -20.0 * ratio + 10.0)) / 2.0;
                    return result;
                case 19:
                    result = 1.0 - Math.sqrt(1.0 - Math.pow(ratio, 2.0));
                    return result;
                case 20:
                    result = Math.sqrt(1.0 - Math.pow(ratio - 1.0, 2.0));
                    return result;
                case 21:
                    result = ratio < 0.5 ? (1.0 - Math.sqrt(1.0 - Math.pow(ratio * 2.0, 2.0))) / 2.0 : (Math.sqrt(1.0 - Math.pow(2.0 + -2.0 * ratio, 2.0)) + 1.0) / 2.0;
                    return result;
                case 22:
                    double overshootIn = 1.70158;
                    double scaleIn = 2.70158;
                    result = ratio * scaleIn * ratio * ratio - ratio * (overshootIn * ratio);
                    return result;
                case 23:
                    double overshootOut = 1.70158;
                    double scaleOut = 2.70158;
                    result = 1.0 + scaleOut * Math.pow(ratio - 1.0, 3.0) + overshootOut * Math.pow(ratio - 1.0, 2.0);
                    return result;
                case 24:
                    double overshootInOut = 1.70158;
                    double scaleInOut = 2.5949095;
                    result = ratio < 0.5 ? Math.pow(ratio * 2.0, 2.0) * (ratio * 7.189819 - scaleInOut) / 2.0 : (Math.pow(2.0 * ratio - 2.0, 2.0) * (scaleInOut + (2.0 * ratio - 2.0) * 3.5949095) + 2.0) / 2.0;
                    return result;
                case 25:
                    double elasticIn = 2.0943951023931953;
                    result = -Math.pow(2.0, 10.0 * ratio - 10.0) * Math.sin((10.0 * ratio - 10.75) * elasticIn);
                    return result;
                case 26:
                    double elasticOut = 2.0943951023931953;
                    result = Math.pow(2.0, -10.0 * ratio) * Math.sin((10.0 * ratio - 0.75) * elasticOut) + 1.0;
                    return result;
                case 27:
                    double elasticInOut = 1.3962634015954636;
                    double elasticWave = Math.sin((20.0 * ratio - 11.125) * elasticInOut);
                    result = ratio < 0.5 ? -(Math.pow(2.0, 20.0 * ratio - 10.0) * elasticWave) / 2.0 : Math.pow(2.0, 10.0 + -20.0 * ratio) * elasticWave / 2.0 + 1.0;
                    return result;
                default:
                    return ratio;
            }
        }
    }

    /**
     * Returns the cached value, the same as getProgress.
     */
    double getCurrent() {
        return this.value;
    }

    /**
     * Instance form of advance. Once elapsed no longer compares below duration, nothing changes,
     * so value stays at its last computed point.
     */
    public void advanceStep() {
        if (this.elapsed * 1382075685 < -1510255345 * this.duration) {
            this.elapsed -= 1876654419;
            this.value = computeEasing(1382075685 * this.elapsed, this.duration * -1510255345, -1517811763 * this.easingType);
        }
    }

    double getResult() {
         return this.value;
    }

    double getOutput() {
        return this.value;
    }

   /**
    * Stores the duration and curve type in scaled form. A type below 0 or above MAX_EASING_TYPE is
    * replaced by 0, so type 30, for example, gives a linear curve.
    */
   Tween(int duration, int easingType) {
      this.elapsed = 0;
      this.value = 0.0D;
      this.easingType = 0;
      this.duration = duration * 1633745391;
      this.elapsed = 0;
      this.easingType = (easingType < 0 || easingType > MAX_EASING_TYPE) ? 1349270789 * 0:easingType * 1349270789;

      // The initial value comes from an elapsed of zero. A positive duration gives ratio 0 and a
      // starting value of 0.0, while a duration that reads as zero or less gives 1.0 immediately.
      this.value = computeEasing(1382075685 * this.elapsed, -1510255345 * this.duration, this.easingType * -1517811763);
   }

    /**
     * Removes the definition by delegating to the remove method of the factory's items collection.
     */
    public static void unlinkItem(ColorFactory factory, ModelDefinition definition) {
        factory.items.remove(definition);
    }

    /**
     * Maps a factory to 12 or 20. A non-null factory whose scaled typeId equals 8 gives 20, and
     * any other id gives 12. A null factory gives 12 only when mode is -786310958; any other mode
     * throws IllegalStateException, which the handler rethrows through ExceptionWrapper.wrap.
     */
    static final int classifyType(NodeFactory type, int mode) {
        try {
            if (null == type) {
               if(mode != -786310958){
                  throw new IllegalStateException();
               }
                return 12;
            } else {
                switch(type.typeId * 1825474443) {
                    case 8:
                        return 20;
                    default:
                        return 12;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.ap(" + ')');
        }
    }
}
