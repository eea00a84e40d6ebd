/*
 * Checks the three values against null in the order A, B, C; the first null one throws, with its
 * paired name as the reported parameter.
 */
package app.validation;

import kotlin.jvm.internal.Intrinsics;

public final class ParamChecks {
	public static void checkPairsNotNull(String valueA, String nameA, String valueB, String nameB, String valueC, String nameC) {
		Intrinsics.checkNotNullParameter(valueA, nameA);
		Intrinsics.checkNotNullParameter(valueB, nameB);
		Intrinsics.checkNotNullParameter(valueC, nameC);
	}
}
