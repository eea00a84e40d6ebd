package app.validation;

import kotlin.jvm.internal.Intrinsics;

public final class ParamChecks {
	public static void checkPairsNotNull(String nameA, String valueA, String nameB, String valueB, String nameC, String valueC) {
		// Each first argument is the value that must be non-null and its partner only names it in
		// the exception message; the first null found stops the checks.
		Intrinsics.checkNotNullParameter(nameA, valueA);
		Intrinsics.checkNotNullParameter(nameB, valueB);
		Intrinsics.checkNotNullParameter(nameC, valueC);
	}
}
