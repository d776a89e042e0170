/*
 * A plain holder that pairs a module code with its price.
 */
package obreDex;

public class UpgradeModuleInfoRec {

    // Fields
    public String code;
    public float price;
}
