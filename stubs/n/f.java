package n;

import kotlin.NoWhenBranchMatchedException;

/**
 * Kotlin's NoWhenBranchMatchedException under its short name.
 */
public class f extends NoWhenBranchMatchedException {
}
