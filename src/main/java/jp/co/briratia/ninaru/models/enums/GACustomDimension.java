/*
 * Maps each custom dimension sent with analytics hits to its fixed dimension index, 1 through 3.
 */
package jp.co.briratia.ninaru.models.enums;

public enum GACustomDimension {
    PASTDAYS(1),
    MONTHS(2),
    TRIMESTER(3);

    private final int index;

    GACustomDimension(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
