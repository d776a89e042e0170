/*
 * Stores one highlight style: a display name, a palette color index with a custom RGB fallback, an
 * intensity level, two hatching patterns, an internal style number, a shortcut character and
 * revision data. Objects are built in two steps: the constructor runs first, then ITHiliteStyle
 * fills in defaults, and CloneObj follows the same order. There are two binary layouts, the
 * current one through the TRecord overrides and an older "Rev1" one with a 32-byte name limit and
 * a different field order. Every read and write passes baseOffset through VarParameter wrappers,
 * so each field starts where the previous one ended. GetTheColor turns the color index, custom
 * color and intensity into the color used for drawing.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedShort;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.RGBColor;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

/**
 * A TRecord subclass that overrides cloning, both byte-buffer transfers and metaclass lookup, so
 * code working with generic TRecord objects can copy, store and create highlight styles.
 */
public class THiliteStyle extends TRecord {
    public String name;    /* name to display for style */
    public short color;    /* base color */
    public short intensity;    /* intensity */
    public short vPattern;    /* vertical hatching pattern */
    public short hPattern;    /* horizontal hatching pattern */
    public int absStyleNum;    /* internal style number */
    public short shortcutChar;    /* shortcut character */
    public RGBColor customColor;    /* custom color value, used when color is 21 */
    /**
     * Zero after ITHiliteStyle; SetToDefaultStyleForLocale sets it from GetCurrentTimeAsDouble,
     * and both binary layouts store it as a double.
     */
    public double lastModTime;
    /**
     * Written and read only by the current layout; the Rev1 methods leave it untouched.
     */
    public int revNum;

    /**
     * Only allocates a blank customColor. The name stays null and the numbers stay zero until
     * ITHiliteStyle runs.
     */
    public THiliteStyle() {
        super();
        customColor = new RGBColor();
    }

    /**
     * Second construction step. It must follow the constructor, and it calls ITRecord before
     * setting the fields declared here. It gives an empty name, zero for every number, and a
     * custom color that is black.
     */
    public void ITHiliteStyle() {
        OTColor blackColor = new OTColor();

        ITRecord();
        name = "";
        color = 0;
        intensity = 0;
        vPattern = 0;
        hPattern = 0;
        absStyleNum = 0;
        shortcutChar = 0;
        // GetBlackColor fills the OTColor through a VarParameter. The result is then converted to
        // RGB and cloned, so the record holds its own color object.
        VarParameter blackColorRef = new VarParameter<>(blackColor);
        lanroRo.__Global.GetBlackColor(blackColorRef);
        blackColor = (OTColor) blackColorRef.Value;
        RGBColor color = lanroRo.__Global.OTColorToRGB((blackColor != null ? (OTColor) blackColor.clone() : blackColor));
        customColor = (color != null ? (RGBColor) color.clone() : color);
        lastModTime = 0;
        revNum = 0;
    }

    /**
     * Builds the copy with the constructor plus ITHiliteStyle and then overwrites each field
     * declared here. customColor is cloned, so changing the copy's color leaves this record alone.
     * The name String is shared, which is harmless because Java strings cannot change.
     */
    @Override
    public TRecord CloneObj() {
        TRecord Result;

        THiliteStyle newRec = new THiliteStyle();
        newRec.ITHiliteStyle();
        newRec.name = name;
        newRec.color = color;
        newRec.intensity = intensity;
        newRec.vPattern = vPattern;
        newRec.hPattern = hPattern;
        newRec.absStyleNum = absStyleNum;
        newRec.shortcutChar = shortcutChar;
        RGBColor customColor = this.customColor;
        newRec.customColor = (customColor != null ? (RGBColor) customColor.clone() : customColor);
        newRec.lastModTime = lastModTime;
        newRec.revNum = revNum;
        Result = newRec;
        return Result;
    }

    /**
     * Reads the current layout in this order: name (limit 256), color, intensity, vPattern,
     * hPattern as 16-bit ints; absStyleNum as a long int; customColor; lastModTime as a double;
     * revNum as a long int; shortcutChar as an unsigned 16-bit value; then four reserved values. A
     * numeric field is assigned only when its helper reports success, so a failed read keeps the
     * old value. baseOffset still takes whatever offset the helper left, either way.
     */
    @Override
    public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) {
        short iHold;
        short ui16Hold;
        int liHold;
        double diHold;
        RGBColor rgbHold;
        TByteBuffer nameByteObj;
        TByteBuffer colorByteObj;
        TByteBuffer intensityByteObj;
        TByteBuffer vPatternByteObj;
        TByteBuffer hPatternByteObj;
        TByteBuffer absStyleByteObj;
        TByteBuffer customColorByteObj;
        TByteBuffer lastModTimeByteObj;
        TByteBuffer revNumByteObj;
        TByteBuffer shortcutByteObj;
        TByteBuffer junkByteObj;
        TByteBuffer junkByteObj1;
        boolean colorOK;
        boolean absStyleOK;
        boolean customColorOK;
        boolean lastModTimeOK;
        boolean revNumOK;
        boolean shortcutOK;
        iHold = 0;
        ui16Hold = 0;
        liHold = 0;
        diHold = 0;
        rgbHold = new RGBColor();

        // A buffer that is not a TByteBuffer becomes null and is passed on as null. Each later
        // field repeats this cast.
        nameByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter nameRef = new VarParameter<>(name);
        VarParameter nameOffsetRef = new VarParameter<>(baseOffset.Value);
        // The helper's success flag is ignored here, so name always takes what is left in nameRef.
        // That ref starts out holding the current name.
        __Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(nameByteObj, 256, nameRef, nameOffsetRef);
        name = (String) nameRef.Value;
        baseOffset.Value = ((Integer) nameOffsetRef.Value);
        colorByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        // iHold is reused as both the seed and the result for all four 16-bit fields. The seed it
        // carries in is the value read for the previous field.
        VarParameter colorRef = new VarParameter<>(iHold);
        VarParameter colorOffsetRef = new VarParameter<>(baseOffset.Value);
        colorOK = __Global.GetIntValueOK(colorByteObj, doEndian, colorRef, colorOffsetRef);
        iHold = (short) ((Short) colorRef.Value);
        baseOffset.Value = ((Integer) colorOffsetRef.Value);
        if (colorOK) {
            color = (short) iHold;
        }
        intensityByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter intensityRef = new VarParameter<>(iHold);
        VarParameter intensityOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean intensityOK = __Global.GetIntValueOK(intensityByteObj, doEndian, intensityRef, intensityOffsetRef);
        iHold = (short) ((Short) intensityRef.Value);
        baseOffset.Value = ((Integer) intensityOffsetRef.Value);
        if (intensityOK) {
            intensity = (short) iHold;
        }
        vPatternByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter vPatternRef = new VarParameter<>(iHold);
        VarParameter vPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean vPatternOK = __Global.GetIntValueOK(vPatternByteObj, doEndian, vPatternRef, vPatternOffsetRef);
        iHold = (short) ((Short) vPatternRef.Value);
        baseOffset.Value = ((Integer) vPatternOffsetRef.Value);
        if (vPatternOK) {
            vPattern = (short) iHold;
        }
        hPatternByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter hPatternRef = new VarParameter<>(iHold);
        VarParameter hPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean hPatternOK = __Global.GetIntValueOK(hPatternByteObj, doEndian, hPatternRef, hPatternOffsetRef);
        iHold = (short) ((Short) hPatternRef.Value);
        baseOffset.Value = ((Integer) hPatternOffsetRef.Value);
        if (hPatternOK) {
            hPattern = (short) iHold;
        }
        absStyleByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        // absStyleNum and revNum share liHold in the same way, so each read is seeded with the
        // previous long value.
        VarParameter absStyleRef = new VarParameter<>(liHold);
        VarParameter absStyleOffsetRef = new VarParameter<>(baseOffset.Value);
        absStyleOK = __Global.GetLongIntValueOK(absStyleByteObj, doEndian, absStyleRef, absStyleOffsetRef);
        liHold = (Integer) absStyleRef.Value;
        baseOffset.Value = ((Integer) absStyleOffsetRef.Value);
        if (absStyleOK) {
            absStyleNum = liHold;
        }
        customColorByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter customColorRef = new VarParameter<>(rgbHold);
        VarParameter customColorOffsetRef = new VarParameter<>(baseOffset.Value);
        // On success the decoded color is cloned into customColor, so the record does not share
        // the object held in the VarParameter.
        customColorOK = __Global.GetRGBColorValueOK(customColorByteObj, doEndian, customColorRef, customColorOffsetRef);
        rgbHold = (RGBColor) customColorRef.Value;
        baseOffset.Value = ((Integer) customColorOffsetRef.Value);
        if (customColorOK) {
            customColor = (rgbHold != null ? (RGBColor) rgbHold.clone() : rgbHold);
        }
        lastModTimeByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter lastModTimeRef = new VarParameter<>(diHold);
        VarParameter lastModTimeOffsetRef = new VarParameter<>(baseOffset.Value);
        lastModTimeOK = __Global.GetDoubleValueOK(lastModTimeByteObj, doEndian, lastModTimeRef, lastModTimeOffsetRef);
        diHold = (Double) lastModTimeRef.Value;
        baseOffset.Value = ((Integer) lastModTimeOffsetRef.Value);
        if (lastModTimeOK) {
            lastModTime = diHold;
        }
        revNumByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter revNumRef = new VarParameter<>(liHold);
        VarParameter revNumOffsetRef = new VarParameter<>(baseOffset.Value);
        revNumOK = __Global.GetLongIntValueOK(revNumByteObj, doEndian, revNumRef, revNumOffsetRef);
        liHold = (Integer) revNumRef.Value;
        baseOffset.Value = ((Integer) revNumOffsetRef.Value);
        if (revNumOK) {
            revNum = liHold;
        }
        shortcutByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        // The shortcut is wrapped as an UnsignedShort for the helper. Masking with 0xffff and
        // narrowing back to short keeps the same 16 bits. For example, a stored 65535 gives
        // shortValue() -1, the mask gives 65535, and the cast stores -1 again.
        VarParameter shortcutRef = new VarParameter<>(UnsignedShort.valueOf(ui16Hold));
        VarParameter shortcutOffsetRef = new VarParameter<>(baseOffset.Value);
        shortcutOK = __Global.GetUInt16ValueOK(shortcutByteObj, doEndian, shortcutRef, shortcutOffsetRef);
        ui16Hold = (short) (((UnsignedShort) shortcutRef.Value).shortValue() & 0xffff);
        baseOffset.Value = ((Integer) shortcutOffsetRef.Value);
        if (shortcutOK) {
            shortcutChar = (short) (ui16Hold & 0xffff);
        }
        /* skip the reserved fields */
        junkByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        // The reserved values are read and thrown away. Only the offset advance matters: one
        // 16-bit slot here, then three long-int slots in the loop, matching the four zeros that
        // SetToByteBuffer writes.
        VarParameter junkRef = new VarParameter<>(iHold);
        VarParameter junkOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.GetIntValueOK(junkByteObj, doEndian, junkRef, junkOffsetRef);
        iHold = (short) ((Short) junkRef.Value);
        baseOffset.Value = ((Integer) junkOffsetRef.Value);
        for (short index_2 = (short) (1);index_2 <= 3;index_2++) {
            junkByteObj1 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
            VarParameter junkRef1 = new VarParameter<>(liHold);
            VarParameter junkOffsetRef1 = new VarParameter<>(baseOffset.Value);
            __Global.GetLongIntValueOK(junkByteObj1, doEndian, junkRef1, junkOffsetRef1);
            liHold = (Integer) junkRef1.Value;
            baseOffset.Value = ((Integer) junkOffsetRef1.Value);
        }
    }

    /**
     * Writes the same fields in the same order as GetFromByteBuffer, ending with the same four
     * reserved slots. Any field added, removed or reordered here must change in both methods, or
     * later fields will be read from the wrong offsets.
     */
    @Override
    public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) {
        TByteBuffer shortcutCharByteObj;
        TByteBuffer revNumByteObj;
        TByteBuffer customColorByteObj;
        TByteBuffer junkByteObj1;
        TByteBuffer shortcutByteObj;

        TByteBuffer nameByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        String name = this.name;
        VarParameter nameOffsetRef = new VarParameter<>(baseOffset.Value);
        // The name is written with the same 256 limit that GetFromByteBuffer reads with.
        __Global.SetStrValue(nameByteObj, name, 256, nameOffsetRef);
        baseOffset.Value = ((Integer) nameOffsetRef.Value);
        TByteBuffer colorByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        short color = (short) this.color;
        VarParameter colorOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(colorByteObj, color, doEndian, colorOffsetRef);
        baseOffset.Value = ((Integer) colorOffsetRef.Value);
        TByteBuffer intensityByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        short intensity = (short) this.intensity;
        VarParameter intensityOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(intensityByteObj, intensity, doEndian, intensityOffsetRef);
        baseOffset.Value = ((Integer) intensityOffsetRef.Value);
        TByteBuffer vPatternByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        short vPattern = (short) this.vPattern;
        VarParameter vPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(vPatternByteObj, vPattern, doEndian, vPatternOffsetRef);
        baseOffset.Value = ((Integer) vPatternOffsetRef.Value);
        TByteBuffer hPatternByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        short hPattern = (short) this.hPattern;
        VarParameter hPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(hPatternByteObj, hPattern, doEndian, hPatternOffsetRef);
        baseOffset.Value = ((Integer) hPatternOffsetRef.Value);
        TByteBuffer absStyleByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        int absStyleNum = this.absStyleNum;
        VarParameter absStyleOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetLongIntValue(absStyleByteObj, absStyleNum, doEndian, absStyleOffsetRef);
        baseOffset.Value = ((Integer) absStyleOffsetRef.Value);
        customColorByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        RGBColor customColor = this.customColor;
        // A clone of customColor is handed to the helper, so the record's own color object is
        // never passed out.
        RGBColor color_2 = (customColor != null ? (RGBColor) customColor.clone() : customColor);
        VarParameter customColorOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetRGBColorValue(customColorByteObj, color_2, doEndian, customColorOffsetRef);
        baseOffset.Value = ((Integer) customColorOffsetRef.Value);
        shortcutCharByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        double lastModTime = this.lastModTime;
        VarParameter lastModTimeOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetDoubleValue(shortcutCharByteObj, lastModTime, doEndian, lastModTimeOffsetRef);
        baseOffset.Value = ((Integer) lastModTimeOffsetRef.Value);
        revNumByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        int revNum = this.revNum;
        VarParameter revNumOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetLongIntValue(revNumByteObj, revNum, doEndian, revNumOffsetRef);
        baseOffset.Value = ((Integer) revNumOffsetRef.Value);
        shortcutByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        // Masking and then narrowing keeps the stored 16 bits unchanged, so values above 32767,
        // held as negative shorts, round-trip through the unsigned helper.
        short shortcutChar = (short) (this.shortcutChar & 0xffff);
        VarParameter shortcutOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetUInt16Value(shortcutByteObj, shortcutChar, doEndian, shortcutOffsetRef);
        baseOffset.Value = ((Integer) shortcutOffsetRef.Value);
        /* fill the reserved fields with zeroes */
        junkByteObj1 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        // Reserved 16-bit slot, always written as zero. The loop below adds three zero long ints.
        short junkInt16 = (short) (0);
        VarParameter junkOffsetRef1 = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(junkByteObj1, junkInt16, doEndian, junkOffsetRef1);
        baseOffset.Value = ((Integer) junkOffsetRef1.Value);
        for (short index_2 = (short) (1);index_2 <= 3;index_2++) {
            shortcutCharByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
            VarParameter shortcutCharOffsetRef = new VarParameter<>(baseOffset.Value);
            __Global.SetLongIntValue(shortcutCharByteObj, 0, doEndian, shortcutCharOffsetRef);
            baseOffset.Value = ((Integer) shortcutCharOffsetRef.Value);
        }
    }

    /**
     * Measures the Rev1 record by running SetToRev1ByteBuffer on a null buffer from offset 0 and
     * returning the final offset. If that gives zero, it runs GetFromRev1ByteBuffer the same way
     * and uses its offset. The size is whatever the helpers add up while skipping the actual
     * transfer, so it follows any change to the Rev1 field list.
     */
    public int SizeOfRev1Rec() {
        int Result;

        int length = 0;
        VarParameter offsetRef = new VarParameter<>(length);
        SetToRev1ByteBuffer(null, offsetRef, false);
        length = (Integer) offsetRef.Value;
        if (length == 0) {
            VarParameter offsetRef1 = new VarParameter<>(length);
            GetFromRev1ByteBuffer(null, offsetRef1, false);
            length = (Integer) offsetRef1.Value;
        }
        Result = length;
        return Result;
    }

    /**
     * Reads the older layout: name (limit 32), color, intensity, vPattern, hPattern, two discarded
     * 16-bit slots, customColor, one discarded 16-bit slot, absStyleNum, lastModTime, then five
     * discarded long ints. There is no shortcutChar or revNum in this layout, so those fields keep
     * their current values.
     */
    public void GetFromRev1ByteBuffer(TByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) {
        TByteBuffer junkByteObj1;
        RGBColor rgbHold;
        TByteBuffer absStyleByteObj2;
        TByteBuffer lastModTimeByteObj3;
        TByteBuffer reminderByteObj;
        int liHold;
        double diHold;
        short iHold;

        iHold = 0;
        liHold = 0;
        rgbHold = new RGBColor();
        diHold = 0;

        // strHold starts null, and name is replaced only on success, after StrToUStr converts the
        // stored string.
        String strHold = null;
        VarParameter strRef = new VarParameter<>(strHold);
        VarParameter strOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean strOK = __Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(myRecordByteBuffer, 32, strRef, strOffsetRef);
        strHold = (String) strRef.Value;
        baseOffset.Value = ((Integer) strOffsetRef.Value);
        if (strOK) {
            name = jalreTor.__Global.StrToUStr(strHold);
        }
        VarParameter colorRef = new VarParameter<>(iHold);
        VarParameter colorOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean colorOK = __Global.GetIntValueOK(myRecordByteBuffer, doEndian, colorRef, colorOffsetRef);
        iHold = (short) ((Short) colorRef.Value);
        baseOffset.Value = ((Integer) colorOffsetRef.Value);
        if (colorOK) {
            color = (short) iHold;
        }
        VarParameter intensityRef = new VarParameter<>(iHold);
        VarParameter intensityOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean intensityOK = __Global.GetIntValueOK(myRecordByteBuffer, doEndian, intensityRef, intensityOffsetRef);
        iHold = (short) ((Short) intensityRef.Value);
        baseOffset.Value = ((Integer) intensityOffsetRef.Value);
        if (intensityOK) {
            intensity = (short) iHold;
        }
        VarParameter vPatternRef = new VarParameter<>(iHold);
        VarParameter vPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean vPatternOK = __Global.GetIntValueOK(myRecordByteBuffer, doEndian, vPatternRef, vPatternOffsetRef);
        iHold = (short) ((Short) vPatternRef.Value);
        baseOffset.Value = ((Integer) vPatternOffsetRef.Value);
        if (vPatternOK) {
            vPattern = (short) iHold;
        }
        VarParameter hPatternRef = new VarParameter<>(iHold);
        VarParameter hPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean hPatternOK = __Global.GetIntValueOK(myRecordByteBuffer, doEndian, hPatternRef, hPatternOffsetRef);
        iHold = (short) ((Short) hPatternRef.Value);
        baseOffset.Value = ((Integer) hPatternOffsetRef.Value);
        if (hPatternOK) {
            hPattern = (short) iHold;
        }
        // These two discarded 16-bit slots line up with the two zeros SetToRev1ByteBuffer writes
        // after hPattern. Each is still read so the offset moves past it.
        VarParameter junkRef = new VarParameter<>(iHold);
        VarParameter junkOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.GetIntValueOK(myRecordByteBuffer, doEndian, junkRef, junkOffsetRef);
        iHold = (short) ((Short) junkRef.Value);
        baseOffset.Value = ((Integer) junkOffsetRef.Value);
        VarParameter junkRef1 = new VarParameter<>(iHold);
        VarParameter junkOffsetRef1 = new VarParameter<>(baseOffset.Value);
        __Global.GetIntValueOK(myRecordByteBuffer, doEndian, junkRef1, junkOffsetRef1);
        iHold = (short) ((Short) junkRef1.Value);
        baseOffset.Value = ((Integer) junkOffsetRef1.Value);
        VarParameter customColorRef = new VarParameter<>(rgbHold);
        VarParameter customColorOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean customColorOK = __Global.GetRGBColorValueOK(myRecordByteBuffer, doEndian, customColorRef, customColorOffsetRef);
        rgbHold = (RGBColor) customColorRef.Value;
        baseOffset.Value = ((Integer) customColorOffsetRef.Value);
        if (customColorOK) {
            customColor = (rgbHold != null ? (RGBColor) rgbHold.clone() : rgbHold);
        }
        // myRecordByteBuffer is already typed TByteBuffer, so this cast passes the same object, or
        // null when it is null. The slot read here matches the zero written after the custom
        // color.
        junkByteObj1 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter junkRef2 = new VarParameter<>(iHold);
        VarParameter junkOffsetRef2 = new VarParameter<>(baseOffset.Value);
        __Global.GetIntValueOK(junkByteObj1, doEndian, junkRef2, junkOffsetRef2);
        iHold = (short) ((Short) junkRef2.Value);
        baseOffset.Value = ((Integer) junkOffsetRef2.Value);
        absStyleByteObj2 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter absStyleRef = new VarParameter<>(liHold);
        VarParameter absStyleOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean absStyleOK = __Global.GetLongIntValueOK(absStyleByteObj2, doEndian, absStyleRef, absStyleOffsetRef);
        liHold = (Integer) absStyleRef.Value;
        baseOffset.Value = ((Integer) absStyleOffsetRef.Value);
        if (absStyleOK) {
            // In this layout absStyleNum comes after the custom color and its padding slot,
            // whereas the current layout puts it before the color.
            absStyleNum = (int) liHold;
        }
        lastModTimeByteObj3 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter lastModTimeRef = new VarParameter<>(diHold);
        VarParameter lastModTimeOffsetRef = new VarParameter<>(baseOffset.Value);
        boolean lastModTimeOK = __Global.GetDoubleValueOK(lastModTimeByteObj3, doEndian, lastModTimeRef, lastModTimeOffsetRef);
        diHold = (Double) lastModTimeRef.Value;
        baseOffset.Value = ((Integer) lastModTimeOffsetRef.Value);
        if (lastModTimeOK) {
            lastModTime = diHold;
        }
        /* skip the reserved fields */
        for (short index_3 = (short) (1);index_3 <= 5;index_3++) {
            reminderByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
            VarParameter reminderRef = new VarParameter<>(liHold);
            VarParameter reminderOffsetRef = new VarParameter<>(baseOffset.Value);
            __Global.GetLongIntValueOK(reminderByteObj, doEndian, reminderRef, reminderOffsetRef);
            liHold = (Integer) reminderRef.Value;
            baseOffset.Value = ((Integer) reminderOffsetRef.Value);
        }
    }


    /**
     * Writes the Rev1 layout slot for slot in the order GetFromRev1ByteBuffer reads it. The name
     * is converted by UStrToStr and written with a 32 limit, and every padding slot is written as
     * zero. SizeOfRev1Rec also calls this with a null buffer to measure the record, so the
     * sequence of helper calls defines the Rev1 size.
     */
    public void SetToRev1ByteBuffer(TByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) {
        TByteBuffer junkByteObj1;
        TByteBuffer absStyleByteObj2;
        TByteBuffer lastModTimeByteObj3;
        TByteBuffer reminderByteObj;

        String nameHack_2;

        nameHack_2 = jalreTor.__Global.UStrToStr(name);
        VarParameter nameOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetStrValue(myRecordByteBuffer, nameHack_2, 32, nameOffsetRef);
        baseOffset.Value = ((Integer) nameOffsetRef.Value);
        VarParameter colorOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) this.color, doEndian, colorOffsetRef);
        baseOffset.Value = ((Integer) colorOffsetRef.Value);
        VarParameter intensityOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) intensity, doEndian, intensityOffsetRef);
        baseOffset.Value = ((Integer) intensityOffsetRef.Value);
        VarParameter vPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) vPattern, doEndian, vPatternOffsetRef);
        baseOffset.Value = ((Integer) vPatternOffsetRef.Value);
        VarParameter hPatternOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) hPattern, doEndian, hPatternOffsetRef);
        baseOffset.Value = ((Integer) hPatternOffsetRef.Value);
        // Two zero 16-bit padding slots sit between hPattern and the custom color.
        VarParameter lowOffsetRef = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) 0, doEndian, lowOffsetRef);
        baseOffset.Value = ((Integer) lowOffsetRef.Value);
        VarParameter lowOffsetRef1 = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) 0, doEndian, lowOffsetRef1);
        baseOffset.Value = ((Integer) lowOffsetRef1.Value);
        junkByteObj1 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter junkOffsetRef1 = new VarParameter<>(baseOffset.Value);
        RGBColor customColor = this.customColor;
        __Global.SetRGBColorValue(junkByteObj1, (customColor != null ? (RGBColor) customColor.clone() : customColor), doEndian, junkOffsetRef1);
        baseOffset.Value = ((Integer) junkOffsetRef1.Value);
        // One more zero 16-bit slot follows the custom color, before absStyleNum.
        VarParameter lowOffsetRef2 = new VarParameter<>(baseOffset.Value);
        __Global.SetIntValue(myRecordByteBuffer, (short) 0, doEndian, lowOffsetRef2);
        baseOffset.Value = ((Integer) lowOffsetRef2.Value);
        absStyleByteObj2 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter absStyleOffsetRef2 = new VarParameter<>(baseOffset.Value);
        __Global.SetLongIntValue(absStyleByteObj2, absStyleNum, doEndian, absStyleOffsetRef2);
        baseOffset.Value = ((Integer) absStyleOffsetRef2.Value);
        lastModTimeByteObj3 = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
        VarParameter lastModTimeOffsetRef2 = new VarParameter<>(baseOffset.Value);
        __Global.SetDoubleValue(lastModTimeByteObj3, lastModTime, doEndian, lastModTimeOffsetRef2);
        baseOffset.Value = ((Integer) lastModTimeOffsetRef2.Value);
        for (short index_3 = (short) (1);index_3 <= 5;index_3++) {
            reminderByteObj = !(myRecordByteBuffer instanceof TByteBuffer) ? null : (TByteBuffer) myRecordByteBuffer;
            VarParameter reminderOffsetRef3 = new VarParameter<>(baseOffset.Value);
            __Global.SetLongIntValue(reminderByteObj, 0, doEndian, reminderOffsetRef3);
            baseOffset.Value = ((Integer) reminderOffsetRef3.Value);
        }
    }

    /**
     * Resets the visible attributes to a fixed default. The name comes from resource string (400,
     * 11), with color index 6, intensity 2, vertical pattern 4 and horizontal pattern 1.
     * absStyleNum becomes 1 and lastModTime is set to the current time. shortcutChar and revNum
     * are left unchanged.
     */
    public void SetToDefaultStyleForLocale(String theLocale) {
        OTColor aColor = new OTColor();

        String sName = lanroRo.__Global.GetResourceStringU((short) 400, (short) 11);
        name = sName;
        color = (short) 6;
        intensity = (short) 2;
        vPattern = (short) 4;
        short hPattern_2 = (short) 1;
        hPattern = hPattern_2;
        VarParameter aColorRef = new VarParameter<>((aColor));
        // ColorRefToColor is called with the value 1 held in hPattern_2. Its OTColor result is
        // converted to RGB and cloned into customColor.
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(hPattern_2, aColorRef);
        aColor = (OTColor) aColorRef.Value;
        RGBColor color_2 = lanroRo.__Global.OTColorToRGB((aColor != null ? (OTColor) aColor.clone() : aColor));
        customColor = (color_2 != null ? (RGBColor) color_2.clone() : color_2);
        absStyleNum = 1;
        lastModTime = lanroRo.__Global.GetCurrentTimeAsDouble();
    }

    /**
     * Returns false for a null argument. Otherwise it checks the color index, intensity, both
     * patterns, each custom color component and finally the name, and stops at the first mismatch.
     * The custom color is compared even when the color index is not 21, so two styles that differ
     * only in an unused custom color are not identical. absStyleNum, shortcutChar, lastModTime and
     * revNum are ignored.
     */
    public boolean IsIdentWithStyle(THiliteStyle testStyle) {
        boolean Result;
        boolean ident;

        ident = (testStyle != null);
        if (ident) {
            ident = (color == testStyle.color);
        }
        if (ident) {
            ident = (intensity == testStyle.intensity);
        }
        if (ident) {
            ident = (vPattern == testStyle.vPattern);
        }
        if (ident) {
            ident = (hPattern == testStyle.hPattern);
        }
        if (ident) {
            ident = (customColor.red & 0xffff) == (testStyle.customColor.red & 0xffff);
        }
        if (ident) {
            ident = (customColor.green & 0xffff) == (testStyle.customColor.green & 0xffff);
        }
        if (ident) {
            ident = (customColor.blue & 0xffff) == (testStyle.customColor.blue & 0xffff);
        }
        if (ident) {
            // The name is compared last through StringsAreEqualU with both flags false, after the
            // cheaper numeric checks.
            ident = lanroRo.__Global.StringsAreEqualU(name, testStyle.name, false, false);
        }
        Result = ident;
        return Result;
    }

    /**
     * Color index 21 uses the custom RGB color, converted to an OTColor. Any other index goes
     * through ColorRefToColor. The result is then dimmed according to intensity, except at
     * intensity 1, which keeps the color as it is.
     */
    public OTColor GetTheColor() {
        OTColor Result;

        float dimmingFactor;

        OTColor theColor = new OTColor();

        theColor = new OTColor();
        if (color == 21) {
            RGBColor customColor = this.customColor;
            OTColor color_2 = lanroRo.__Global.RGBColorToOT((customColor != null ? (RGBColor) customColor.clone() : customColor));
            theColor = (color_2 != null ? (OTColor) color_2.clone() : color_2);
        } else {
            short color_3 = color;
            VarParameter theColorRef = new VarParameter<>(theColor);
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(color_3, theColorRef);
            theColor = (OTColor) theColorRef.Value;
        }
        int caseNum_2 = intensity;
        if (caseNum_2 != 1) {
            OTColor color_4 = theColor;
            // Intensities 2, 3 and 4 map to factors 1.5, 2.5 and 5. Any other value except 1,
            // including the 0 set by ITHiliteStyle, keeps factor 1 and still goes through
            // DimRGBColor. For example, the default style's intensity 2 dims with 1.5.
            dimmingFactor = 1;
            switch (intensity) {
                case 2: {
                    dimmingFactor = (float) (1.5);
                    break;
                }

                case 3: {
                    dimmingFactor = (float) (2.5);
                    break;
                }

                case 4: {
                    dimmingFactor = (float) (5);
                    break;
                }

            }

            VarParameter color_4Ref = new VarParameter<>((color_4));
            lanroRo.__Global.DimRGBColor(dimmingFactor, color_4Ref);
            color_4 = (OTColor) color_4Ref.Value;
            theColor = color_4;
        }
        // A clone is returned, so callers can change the color without affecting any object this
        // method used.
        theColor = (theColor != null ? (OTColor) theColor.clone() : theColor);
        Result = theColor;
        return Result;
    }

    /**
     * Returns the shared MetaClass instance, which lets TRecord-level code identify and create
     * this type.
     */
    @Override
    public TObject.MetaClass GetMetaClass() {
        TObject.MetaClass Result;
        Result = MetaClass.Instance;
        return Result;
    }

    /**
     * Factory and type descriptor for this record. new__2 returns a bare constructed object
     * without calling ITHiliteStyle, so callers must initialize it themselves.
     */
    public static class MetaClass extends TRecord.MetaClass {
        /**
         * A single shared instance, created when the class loads. The protected constructor keeps
         * other code from creating more, apart from subclasses.
         */
        public static final THiliteStyle.MetaClass Instance = new THiliteStyle.MetaClass();

        protected MetaClass() {
            super();
        }

        @Override
        public Class ActualType() {
            return THiliteStyle.class;
        }

        @Override
        public Object new__2() {
            Object Result;
            Result = new THiliteStyle();
            return Result;
        }
    }
}
