package zalviVan;

import AndroidLogger.AndroidLogger_2;

import ObjIntf.TObject;

import RemObjects.Elements.RTL.JsonArray;
import RemObjects.Elements.RTL.JsonFloatValue;
import RemObjects.Elements.RTL.JsonIntegerValue;
import RemObjects.Elements.RTL.JsonNode;
import RemObjects.Elements.RTL.JsonObject;
import RemObjects.Elements.RTL.JsonStringValue;
import RemObjects.Elements.RTL.__Extensions;
import RemObjects.Elements.System.VarParameter;
import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import lanroRo.TDictionary;
import lanroRo.TLongIntArray;
import lanroRo.TObjectArray;
import lanroRo.TStrArray;
import lanroRo.TUStrArray;

public class __Global {

    /**
     * Converts a TDictionary to a JsonObject, recursing into nested dictionaries and arrays of
     * dictionaries. Integers, doubles and strings map directly. Nulls and other value types become
     * a {"JSON.Data": ""} placeholder.
     */
    static JsonObject GetJSONOutputFromArray$GetJSONFromDict(TDictionary inDict) {
        try {
            TDictionary innerDictionary = null;
            JsonObject jsonOutput = new JsonObject();

            // Output key order follows the HashMap's iteration order, which is unspecified.
            Iterable iterable = (Set) inDict.fHashMap.keySet();
            if ((iterable != null) ? false : true) ;
            else {
                Iterator iterator = (Iterator) iterable.iterator();
                if ((iterator != null) ? false : true) ;
                else {
                    try {
                        while (iterator.hasNext()) {
                            String keyString = (String) iterator.next();

                            JsonNode jsonValue = null;  // is a class instance

                            Object mapValue = inDict.fHashMap.get(keyString);
                            // A null value falls through to the placeholder below.
                            if ((mapValue != null) ? false : true) ;
                            else {
                                if ((mapValue instanceof Integer) ? false : true) ;
                                else {
                                    jsonValue = new JsonIntegerValue((int) mapValue);
                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }

                                if ((mapValue instanceof Double) ? false : true) ;
                                else {
                                    jsonValue = new JsonFloatValue((Double) mapValue);
                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }

                                if ((mapValue instanceof String) ? false : true) ;
                                else {
                                    String aString;
                                    aString = (!(mapValue instanceof String) ? null : (String) mapValue);
                                    {
                                        VarParameter<String> convertString = new VarParameter<String>(aString);
                                        lanroRo.__Global.OTConvertTextEncodingOK(convertString, 10000, 65001);
                                        aString = convertString.Value;
                                    }
                                    jsonValue = new JsonStringValue(aString);
                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }

                                if ((mapValue instanceof HashMap) ? false : true) ;
                                else {
                                    VarParameter<TDictionary> innertDict = new VarParameter<TDictionary>(innerDictionary);
                                    lanroRo.__Global.CreateDictionary(innertDict);
                                    innerDictionary = innertDict.Value;
                                    // The existing HashMap is shared here, not copied, so no
                                    // entries are duplicated.
                                    innerDictionary.fHashMap = (!(mapValue instanceof HashMap) ? null : (HashMap) mapValue);

                                    Integer dataType;
                                    // The wrapped map must hold an Integer under this key, because
                                    // intValue() is called on it directly.
                                    dataType = ((Integer) innerDictionary.fHashMap.get("dictionary.datatype CFNumberRef")).intValue();
                                    Object dataData = innerDictionary.fHashMap.get("dictionary.data CFDataRef");

                                    TObject innerObject = (!(dataData instanceof TObject) ? null : (TObject) dataData);

                                    Integer integer;
                                    Integer int_5;
                                    Integer int_2;
                                    Integer int_3;
                                    Integer int_4;
                                    integer = 1;
                                    int_5 = 5;
                                    int_2 = 2;
                                    int_3 = 3;
                                    int_4 = 4;

                                    // map the stored data type to the branch that converts the stored data
                                    int jsonSwitchKey = -1;
                                    // Type codes 1, 5, 2, 3 and 4 select branches 0, 1, 2, 3 and 4
                                    // in that order. Any other code leaves -1 and reaches the
                                    // default branch.
                                    if (dataType != null) {
                                        if (integer == null || dataType.intValue() != integer.intValue()) ;
                                        else {
                                            jsonSwitchKey = 0;
                                        }
                                        if (int_5 == null || dataType.intValue() != int_5.intValue()) ;
                                        else {
                                            jsonSwitchKey = 1;
                                        }
                                        if (int_2 == null || dataType.intValue() != int_2.intValue()) ;
                                        else {
                                            jsonSwitchKey = 2;
                                        }
                                        if (int_3 == null || dataType.intValue() != int_3.intValue()) ;
                                        else {
                                            jsonSwitchKey = 3;
                                        }
                                        if (int_4 == null || dataType.intValue() != int_4.intValue()) ;
                                        else {
                                            jsonSwitchKey = 4;
                                        }
                                    } else {
                                        if ((integer != null) ? false : true) jsonSwitchKey = 0;
                                        if ((int_5 != null) ? false : true) jsonSwitchKey = 1;
                                        if ((int_2 != null) ? false : true) jsonSwitchKey = 2;
                                        if ((int_3 != null) ? false : true) jsonSwitchKey = 3;
                                        if ((int_4 != null) ? false : true) jsonSwitchKey = 4;
                                    }

                                    switch (jsonSwitchKey) {
                                        case 0: {
                                            jsonValue = new JsonArray();
                                            // Typed arrays are read from 1 to their count
                                            // inclusive. For NumStrings() = 3, limit is 4 and
                                            // indices 1, 2 and 3 are read. For a count of 0, 1 <=
                                            // 0 fails and an empty JsonArray is written.
                                            int index = 1;
                                            // The stored data must be of the class this branch
                                            // names. Otherwise the cast yields null and the count
                                            // call fails.
                                            int limit = (!(innerObject instanceof TStrArray) ? null : (TStrArray) innerObject).NumStrings() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add((!(innerObject instanceof TStrArray) ? null : (TStrArray) innerObject).StringAtIndex(index));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 1: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            int limit = (!(innerObject instanceof TUStrArray) ? null : (TUStrArray) innerObject).NumStrings() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add((!(innerObject instanceof TUStrArray) ? null : (TUStrArray) innerObject).StringAtIndex(index));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            int limit = (!(innerObject instanceof TLongIntArray) ? null : (TLongIntArray) innerObject).NumLongInts() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add(JsonIntegerValue.op_Implicit((!(innerObject instanceof TLongIntArray) ? null : (TLongIntArray) innerObject).LongIntAtIndex(index)));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 3: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            // Each element must be a TDictionary. Each one is
                                            // converted recursively into one JSON object in the
                                            // array.
                                            int limit = (!(innerObject instanceof TObjectArray) ? null : (TObjectArray) innerObject).NumObjects() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    TObject object = (!(innerObject instanceof TObjectArray) ? null : (TObjectArray) innerObject).ObjectAtIndex(index);
                                                    innerDictionary = (!(object instanceof TDictionary) ? null : (TDictionary) object);
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add(GetJSONOutputFromArray$GetJSONFromDict(innerDictionary));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 4: {
                                            // The stored data must be a TDictionary. It becomes a
                                            // nested JSON object.
                                            jsonValue = GetJSONOutputFromArray$GetJSONFromDict((!(innerObject instanceof TDictionary) ? null : (TDictionary) innerObject));
                                            break;
                                        }
                                        // An unrecognised type code leaves jsonValue null, so the
                                        // continue below drops the key from the output entirely.
                                        // It is not written as a "JSON.Data" placeholder.
                                        default: {
                                            break;
                                        }
                                    } // switch

                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }
                            }

                            // missing or unsupported values are written as an empty "JSON.Data" object
                            jsonValue = new JsonObject();

                            // Only the "JSON.Data" key name marks this placeholder.
                            // GetDictionaryFromJSONObject checks for that key and ignores its
                            // value, then stores empty data under the outer key. The writer and
                            // the reader must therefore use the same key text.
                            String valueString = "";

                            JsonNode subValue = new JsonStringValue(valueString);

                            (!(jsonValue instanceof JsonObject) ? null : (JsonObject) jsonValue).Add("JSON.Data", subValue);

                            if (jsonValue != null) {
                                jsonOutput.Add(keyString, jsonValue);
                            }

                        } // while iterator.hasNext()
                    } finally {
                        // The iterator is closed only if it implements Closeable, even when the
                        // loop exits by an exception.
                        if (iterator instanceof Closeable)
                            ((Closeable) ((!(iterator instanceof Closeable) ? null : (Closeable) iterator))).close();
                    }
                } // if iterator != null
            } // if iterable != null

            return jsonOutput;
        } catch (Throwable thrown) {
            // Checked exceptions such as the IOException from close() escape unchanged and
            // unwrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * Parses JSON text into a TObjectArray. An object becomes one dictionary, and an array
     * contributes its objects and nested arrays. Failure is reported through sError.
     */
    public static void ParseJSONDataAsArray(String sInput, VarParameter<TObjectArray> toArray, VarParameter<String> sError) {
        try {
            TDictionary aDict = null;

            TStrArray ignoreStrings = null;
            TLongIntArray ignoreNumbers = null;
            Object baseJsonObject = null;
            JsonArray array = null;

            // Null or empty input returns at once, leaving toArray and sError as the caller set
            // them.
            if ((RemObjects.Elements.System.__Global.op_Equality(sInput, null)) || (RemObjects.Elements.System.__Global.op_Equality(sInput, ""))) ;
            else {
                try {
                    // A result of 1 is loaded as an array and 0 as an object. Any other value is
                    // rejected.
                    int i = DetermineJsonType(sInput);

                    if (i != 1) {
                        if (i != 0) {
                            sError.Value = "JSON value is not an Object or Array";
                            // This exception is caught just below, where sError is overwritten
                            // with the generic message. The specific text only reaches the log.
                            throw new IllegalArgumentException(sError.Value);
                        } else {
                            baseJsonObject = JsonObject.Load(sInput);
                            // An object input yields a one-element array. That element is null
                            // when the object had no supported values.
                            toArray.Value = new TObjectArray();

                            JsonObject jo = (!(baseJsonObject instanceof JsonObject) ? null : (JsonObject) baseJsonObject);
                            VarParameter<TDictionary> lDict = new VarParameter<TDictionary>(aDict);
                            GetDictionaryFromJSONObject(jo, lDict);
                            aDict = lDict.Value;
                            toArray.Value.AddObject(aDict);
                        }
                    } else {
                        baseJsonObject = JsonArray.Load(sInput);
                        array = (!(baseJsonObject instanceof JsonArray) ? null : (JsonArray) baseJsonObject);
                        VarParameter<TStrArray> lStringArray = new VarParameter<TStrArray>(ignoreStrings);
                        VarParameter<TLongIntArray> lNumberArray = new VarParameter<TLongIntArray>(ignoreNumbers);
                        // The caller's existing toArray value is passed in, so parsed objects and
                        // arrays are appended to it rather than replacing it.
                        VarParameter<TObjectArray> lObjectArray = new VarParameter<TObjectArray>(toArray.Value);

                        // Top-level strings and numbers go into arrays that are then discarded.
                        // Only objects and nested arrays reach toArray.
                        GetObjectArrayFromJSONArray(array, lStringArray, lNumberArray, lObjectArray);
                        ignoreStrings = lStringArray.Value;
                        ignoreNumbers = lNumberArray.Value;
                        toArray.Value = lObjectArray.Value;
                    }
                } catch (Exception e) {
                    // sError is the only failure signal. No Exception escapes this method, and
                    // toArray may already hold a partly built result.
                    sError.Value = "Error parsing JSON data";
                    String msg = String.format("Error parsing JSON: %s", e.getMessage());
                    AndroidLogger_2.Log(4, "accord-debug", msg);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Builds a TDictionary from a JSON object. Integers, doubles, strings, nested objects and
     * arrays are each stored with the matching setter.
     */
    public static void GetDictionaryFromJSONObject(JsonObject inJSON, VarParameter<TDictionary> theDictionary) {
        try {
            TDictionary newDictionary = null;

            TStrArray newStrings = null;
            TLongIntArray newIntegers = null;

            // The dictionary is created lazily on the first supported value. An object with no
            // keys, or with only booleans and nulls, returns null.
            theDictionary.Value = null;

            Iterable<String> iterable = inJSON.getKeys();
            if ((iterable != null) ? false : true) ;
            else {

                Iterator<String> iterator = iterable.iterator();
                if ((iterator != null) ? false : true) ;
                else {
                    {
                        try {
                            while (iterator.hasNext()) {

                                String sKey = iterator.next();
                                JsonNode jsonItem = inJSON.getItem(sKey);
                                if ((jsonItem != null) ? false : true) ;
                                else {
                                    // JSON booleans and nulls match none of these classes and are
                                    // skipped without creating the dictionary.
                                    if (!(jsonItem instanceof JsonObject) && !(jsonItem instanceof JsonArray) && !(jsonItem instanceof JsonIntegerValue) && !(jsonItem instanceof JsonFloatValue) && !(jsonItem instanceof JsonStringValue)) ;
                                    else {
                                        if ((theDictionary.Value) == null) {
                                            TDictionary dictionary = theDictionary.Value;
                                            VarParameter<TDictionary> lDictionary = new VarParameter<TDictionary>(dictionary);

                                            lanroRo.__Global.CreateDictionary(lDictionary);
                                            dictionary = lDictionary.Value;
                                            theDictionary.Value = dictionary;
                                        }

                                        if (jsonItem != null) {
                                            if (!(jsonItem instanceof JsonObject)) {
                                                if (!(jsonItem instanceof JsonArray)) {
                                                    if (!(jsonItem instanceof JsonIntegerValue)) {
                                                        if (!(jsonItem instanceof JsonFloatValue)) {
                                                            if (!(jsonItem instanceof JsonStringValue)) ;
                                                            else {
                                                                lanroRo.__Global.SetDictionaryUnicodeString(theDictionary.Value, sKey, jsonItem.getStringValue());
                                                            }
                                                        } else {
                                                            lanroRo.__Global.SetDictionaryDouble(theDictionary.Value, sKey, jsonItem.getFloatValue());
                                                        }
                                                    } else {
                                                        // The integer value is narrowed to int by this cast
                                                        // before it is stored.
                                                        lanroRo.__Global.SetDictionaryNumber(theDictionary.Value, sKey, (int) jsonItem.getIntegerValue());
                                                    }
                                                } else {
                                                    // A nested array is stored as a TStrArray if it
                                                    // holds only strings, as a TLongIntArray if it holds
                                                    // only numbers, or otherwise as a TObjectArray. If
                                                    // it holds mixed scalars with no objects or arrays,
                                                    // nothing is stored for the key.
                                                    TObjectArray newArray = null;

                                                    JsonArray array = (!(jsonItem instanceof JsonArray) ? null : (JsonArray) jsonItem);
                                                    VarParameter<TStrArray> lStringArray = new VarParameter<TStrArray>(newStrings);
                                                    VarParameter<TLongIntArray> lNumberArray = new VarParameter<TLongIntArray>(newIntegers);
                                                    VarParameter<TObjectArray> lObjectArray = new VarParameter<TObjectArray>(newArray);

                                                    GetObjectArrayFromJSONArray(array, lStringArray, lNumberArray, lObjectArray);
                                                    // newStrings and newIntegers are reused across keys
                                                    // without carrying values over, because
                                                    // GetObjectArrayFromJSONArray sets both to null
                                                    // first.
                                                    newStrings = lStringArray.Value;
                                                    newIntegers = lNumberArray.Value;
                                                    newArray = lObjectArray.Value;

                                                    if (newStrings != null) {
                                                        lanroRo.__Global.SetDictionaryTStrArrayObject(theDictionary.Value, sKey, newStrings);
                                                    } else {
                                                        if (newIntegers != null) {
                                                            lanroRo.__Global.SetDictionaryTLongIntArrayObject(theDictionary.Value, sKey, newIntegers);
                                                        } else {
                                                            if (newArray != null) {
                                                                lanroRo.__Global.SetDictionaryArray(theDictionary.Value, sKey, newArray);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A failure inside a nested object is logged and
                                                // only this key is skipped. Parsing continues with
                                                // the remaining keys.
                                                try {
                                                    JsonObject anObject = (!(jsonItem instanceof JsonObject) ? null : (JsonObject) jsonItem);

                                                    // an object holding a "JSON.Data" key is stored as empty data
                                                    Boolean isJSONDataObject = false;

                                                    Iterable iterable2 = anObject.getKeys();
                                                    if ((iterable2 != null) ? false : true) ;
                                                    else {
                                                        Iterator iterator2 = (Iterator) iterable2.iterator();
                                                        if ((iterator2 != null) ? false : true) ;
                                                        else {
                                                            {
                                                                try {
                                                                    while (iterator2.hasNext()) {
                                                                        String aKey = (String) iterator2.next();
                                                                        String keyText = (aKey == null) ? null : __Extensions.ToString(aKey);
                                                                        // Any key named "JSON.Data" makes the whole object a
                                                                        // placeholder, whatever other keys it holds.
                                                                        if (keyText == null ? false : keyText.equals("JSON.Data"))
                                                                            isJSONDataObject = true;
                                                                    }
                                                                } finally {
                                                                    if (iterator2 instanceof Closeable)
                                                                        ((Closeable) ((!(iterator2 instanceof Closeable) ? null : (Closeable) iterator2))).close();
                                                                }
                                                            }
                                                        }
                                                    }

                                                    if (isJSONDataObject) {
                                                        String sConvert = "";
                                                        // This is the reading side of the placeholder that
                                                        // GetJSONOutputFromArray$GetJSONFromDict writes.
                                                        lanroRo.__Global.SetDictionaryData(theDictionary.Value, sKey, sConvert);
                                                    } else {
                                                        JsonObject object = (!(jsonItem instanceof JsonObject) ? null : (JsonObject) jsonItem);
                                                        VarParameter<TDictionary> lDictionary = new VarParameter<TDictionary>(newDictionary);
                                                        GetDictionaryFromJSONObject(object, lDictionary);
                                                        newDictionary = lDictionary.Value;
                                                        // A nested object that produced no dictionary is not
                                                        // stored, so its key is absent rather than empty.
                                                        if (newDictionary != null) {
                                                            lanroRo.__Global.SetDictionaryDictionary(theDictionary.Value, sKey, newDictionary);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    String msg = String.format("Error parsing JSON Object: %s", e.getMessage());
                                                    AndroidLogger_2.Log(4, "accord-debug", msg);
                                                }
                                            }
                                        }
                                    }
                                }
                            }  // while iterator.hasNext()
                        } finally {
                            if (iterator instanceof Closeable)
                                ((Closeable) ((!(iterator instanceof Closeable) ? null : (Closeable) iterator))).close();
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Splits a JSON array into either a string array or a number array, plus an object array for
     * nested objects and arrays. Nested arrays are converted recursively.
     */
    public static void GetObjectArrayFromJSONArray(JsonArray inJSON, VarParameter<TStrArray> theStringArray, VarParameter<TLongIntArray> theNumberArray, VarParameter<TObjectArray> theObjectArray) throws Throwable {
        TDictionary aDict = null;

        TStrArray newStrings = null;
        TLongIntArray newIntegers = null;

        Boolean isStringArray = true;
        Boolean isNumberArray = true;

        // Only the string and number outputs are reset. theObjectArray keeps whatever the caller
        // passed and is appended to, and it is created only when an object or array item appears.
        theStringArray.Value = null;
        theNumberArray.Value = null;

        // The loop runs while iIndex < count and at least one flag is still true. It stops as soon
        // as the array is known to be mixed, so later items are not classified.
        for (int iIndex = 0; iIndex >= inJSON.getCount() ? false : isStringArray ? true : isNumberArray; iIndex++) {
            JsonNode jsonItem = inJSON.getItem(iIndex);
            if (jsonItem != null) {
                // Both integer and float items count as numbers for classification.
                if (!(jsonItem instanceof JsonIntegerValue) && !(jsonItem instanceof JsonFloatValue)) ;
                else {
                    isStringArray = false;
                    continue;
                }

                if (!(jsonItem instanceof JsonStringValue)) ;
                else {
                    isNumberArray = false;
                    continue;
                }
            }

            // Items that are null, objects, arrays or anything other than a number or string clear
            // both flags. The continue statements above skip this step for numbers and strings.
            isStringArray = false;
            isNumberArray = false;

        }

        // An empty JSON array leaves both flags true, so it becomes an empty TStrArray. A
        // non-empty array gets at most one typed array, and the string array takes precedence.
        if (isStringArray) {
            theStringArray.Value = new TStrArray();
        } else {
            if (isNumberArray) {
                theNumberArray.Value = new TLongIntArray();
            }
        }
        {
            int index = 0;
            // Items 0 to count - 1 are visited. For a count of 3, limit is 2 and the do-while runs
            // for 0, 1 and 2. For a count of 0, limit is -1 and the body is skipped.
            int limit = inJSON.getCount() - 1;

            if ((index <= limit)) {
                do {
                    JsonNode jsonItem = inJSON.getItem(index);

                    if ((jsonItem instanceof JsonObject)) {
                        if ((theObjectArray.Value) == null) theObjectArray.Value = new TObjectArray();
                        JsonObject object = (!(jsonItem instanceof JsonObject) ? null : (JsonObject) jsonItem);
                        VarParameter<TDictionary> lDictionary = new VarParameter<TDictionary>(aDict);
                        GetDictionaryFromJSONObject(object, lDictionary);
                        aDict = lDictionary.Value;
                        // aDict is null when the object held no supported values. It is still
                        // added, unlike in GetDictionaryFromJSONObject, which skips null nested
                        // dictionaries.
                        theObjectArray.Value.AddObject(aDict);
                    } else {
                        if ((jsonItem instanceof JsonArray)) {
                            if ((theObjectArray.Value) == null) theObjectArray.Value = new TObjectArray();

                            TObjectArray newArray = null;

                            JsonArray array = (!(jsonItem instanceof JsonArray) ? null : (JsonArray) jsonItem);
                            VarParameter<TStrArray> lStringArray = new VarParameter<TStrArray>(newStrings);
                            VarParameter<TLongIntArray> lNumberArray = new VarParameter<TLongIntArray>(newIntegers);
                            VarParameter<TObjectArray> lObjectArray = new VarParameter<TObjectArray>(newArray);

                            // A nested result is added as its string array, number array or object
                            // array. It is skipped if none was produced.
                            GetObjectArrayFromJSONArray(array, lStringArray, lNumberArray, lObjectArray);
                            newStrings = lStringArray.Value;
                            newIntegers = lNumberArray.Value;
                            newArray = lObjectArray.Value;

                            if (newStrings != null) {
                                theObjectArray.Value.AddObject(newStrings);
                            } else {
                                if (newIntegers != null) {
                                    theObjectArray.Value.AddObject(newIntegers);

                                } else {
                                    if (newArray != null) {
                                        theObjectArray.Value.AddObject(newArray);
                                    }
                                }
                            }

                        } else {
                            // Scalars are only kept when the matching typed array was created. In
                            // a mixed array such as [1, "a", {}], the 1 and "a" are dropped and
                            // only the object is added.
                            if ((jsonItem instanceof JsonStringValue)) {
                                if ((theStringArray.Value) != null) {
                                    theStringArray.Value.AddString(jsonItem.getStringValue());
                                }
                            } else {
                                if (((jsonItem instanceof JsonIntegerValue)) && (theNumberArray.Value) != null) {
                                    theNumberArray.Value.AddLongInt((int) jsonItem.getIntegerValue());
                                }
                            }
                        }
                    }

                } while (++index != limit + 1);
            }
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so this cast is unchecked and the
        // original throwable is thrown as is. The method never returns. Its return type only lets
        // callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
