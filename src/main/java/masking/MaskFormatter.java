/*
 * Compiles a mask format into a chain of State nodes and runs caret-bearing text through it,
 * producing formatted text, an extracted value, a moved caret, an affinity score and a
 * completeness flag. The constructor sanitizes the format with FormatSanitizer and hands the
 * joined blocks to Compiler, whose root state is kept in automaton. format pulls characters from
 * the cursor given by newCursor and lets each state accept or reject them. It then applies forward
 * autocompletion or backward autoskip according to the caret gravity, the latter using
 * AutocompletionStack. isAutocompletable and the two capacity methods walk the same child links.
 */
package masking;

import com.redmadrobot.inputmask.helper.Compiler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import com.redmadrobot.inputmask.model.CaretString;
import com.redmadrobot.inputmask.model.Next;
import com.redmadrobot.inputmask.model.Notation;
import com.redmadrobot.inputmask.model.State;
import com.redmadrobot.inputmask.model.state.EOLState;
import com.redmadrobot.inputmask.model.state.FixedState;
import com.redmadrobot.inputmask.model.state.FreeState;

import app.match.QuantifiedMatcher;
import app.match.TypedMatcher;

import com.redmadrobot.inputmask.helper.FormatSanitizer;

import kotlin.text.StringsKt;

/*
 * This class is used to format input string based on mask (predefined pattern).
 */
public class MaskFormatter {
    public static final MaskFormatter EMPTY = null;
    public static final Map<String, MaskFormatter> CACHE = new HashMap<>();
    /**
     * Root state of the compiled mask; format starts each run here and advances only a local
     * variable, never this field.
     */
    public final State automaton;
    public final List<Notation> slots;

    /**
     * Stack of autocomplete transitions collected while input is consumed, popped top first by the
     * backward autoskip pass in format.
     */
    public static final class AutocompletionStack extends Stack<Next> {
        /**
         * These lookup overrides pass null on to the search but answer any non-Next with
         * false or -1 without searching.
         */
        @Override
        public final boolean contains(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Next;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.contains((Next) obj);
            }
            return false;
        }

        // a null transition clears the stack
        public Next pushOrClear(Next transition) {
            if (transition == null) {
                removeAllElements();
                return null;
            }
            return (Next) super.push(transition);
        }

        @Override
        public final int indexOf(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Next;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.indexOf((Next) obj);
            }
            return -1;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Next;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.lastIndexOf((Next) obj);
            }
            return -1;
        }

        /**
         * Same behavior as pushOrClear: a null transition empties the stack and returns null
         * instead of being stored, so push(null) acts as a reset.
         */
        @Override
        public Next push(Next transition) {
            if (transition == null) {
                removeAllElements();
                return null;
            }
            return (Next) super.push(transition);
        }

        @Override
        public final boolean remove(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Next;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.remove((Next) obj);
            }
            return false;
        }
    }

    public static final class Result {
        public final int affinity;
        public final CaretString formattedText;
        public final String extractedValue;
        public final boolean complete;

        public Result(CaretString formattedText, String extractedValue, int value, boolean b) {
            this.formattedText = formattedText;
            this.extractedValue = extractedValue;
            this.affinity = value;
            this.complete = b;
        }

        @Override
        public String toString() {
            return "Result(formattedText=" + this.formattedText + ", extractedValue=" + this.extractedValue + ", affinity=" + this.affinity + ", complete=" + this.complete + ")";
        }

        /**
         * Combines the four fields with the multiply-by-31 scheme, nulls counting 0; e.g. both
         * references null, affinity 2 and complete true give ((0*31+0)*31+2)*31+1 = 63.
         */
        @Override
        public int hashCode() {
            CaretString formattedText = this.formattedText;
            int i = 0;
            int hashCode = (formattedText != null ? formattedText.hashCode() : 0) * 31;
            String str = this.extractedValue;
            if (str != null) {
                i = str.hashCode();
            }
            hashCode = (((hashCode + i) * 31) + this.affinity) * 31;
            return hashCode + (this.complete ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Result) {
                    Result result = (Result) obj;
                    if (Objects.equals(this.formattedText, result.formattedText) && Objects.equals(this.extractedValue, result.extractedValue) && this.affinity == result.affinity && this.complete == result.complete) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    public MaskFormatter(String str, List<Notation> list) {
        this.slots = list;
        Compiler compiler = new Compiler(list);
        FormatSanitizer bracketsParser = new FormatSanitizer();
        // The nesting fixes the order: braces are checked on the raw format, then it is split into
        // blocks, mixed blocks are divided, the blocks are sorted, and the joined text is what
        // Compiler turns into the automaton.
        bracketsParser.checkOpenBraces(str);
        this.automaton = compiler.compile(String.join("", bracketsParser.sortFormatBlocks(bracketsParser.divideBlocksWithMixedCharacters(bracketsParser.getFormatBlocks(str)))));
    }

    /**
     * Affinity gains 1 for each character a state consumes and loses 1 for each insert-only
     * transition and each rejected character; e.g. three consumed characters and one inserted
     * literal give 3 - 1 = 2. complete comes from isAutocompletable on the final state.
     */
    public Result format(CaretString formattedText) {
        TextCursor newCursor = newCursor(formattedText);
        // Starts at the input caret and is shifted by inserted and dropped characters so it keeps
        // its logical spot in the output.
        int caretPosition = formattedText.caretPosition;
        StringBuilder formattedBuilder = new StringBuilder();
        StringBuilder extractedBuilder = new StringBuilder();
        State node = this.automaton;
        int affinity = 0;
        AutocompletionStack autocompletionStack = new AutocompletionStack();
        // The range flag, hasNext flag and character are always read together, so the flags paired
        // with a character are those read just before it; a null character ends the loop.
        boolean isWithinRange = newCursor.isWithinRange();
        boolean hasNext = newCursor.hasNext();
        Character nextChar = newCursor.nextChar();
        while (nextChar != null) {
            Next transition = node.accept(nextChar);
            if (transition != null) {
                // Before leaving the state, its autocomplete transition is pushed while input
                // remains; a state with none clears the stack, so the stack holds only the
                // unbroken run of autocompletable steps since then.
                if (hasNext) {
                    autocompletionStack.pushOrClear(node.autocomplete());
                }
                node = transition.state;
                formattedBuilder.append(transition.insert != null ? transition.insert : "");
                extractedBuilder.append(transition.value != null ? transition.value : "");
                // pass means the character was consumed: read the next one and skip the decrement
                // below, netting +1 affinity.
                if (transition.pass) {
                    isWithinRange = newCursor.isWithinRange();
                    hasNext = newCursor.hasNext();
                    nextChar = newCursor.nextChar();
                    affinity++;
                    continue;
                } else if (isWithinRange && transition.insert != null) {
                    caretPosition++;
                }
            } else if (hasNext) {
                caretPosition--;
                isWithinRange = newCursor.isWithinRange();
                hasNext = newCursor.hasNext();
                nextChar = newCursor.nextChar();
            } else {
                isWithinRange = newCursor.isWithinRange();
                hasNext = newCursor.hasNext();
                nextChar = newCursor.nextChar();
            }
            affinity--;
        }
        // Appends autocomplete transitions one after another until a state has none; the range
        // flag does not change inside the loop, and each inserted character moves the caret right.
        while (formattedText.caretGravity instanceof CaretString.CaretGravity.FORWARD
                && ((CaretString.CaretGravity.FORWARD) formattedText.caretGravity).autocomplete && isWithinRange) {
            Next autocomplete = node.autocomplete();
            if (autocomplete == null) {
                break;
            }
            node = autocomplete.state;
            formattedBuilder.append(autocomplete.insert != null ? autocomplete.insert : "");
            extractedBuilder.append(autocomplete.value != null ? autocomplete.value : "");
            if (autocomplete.insert != null) {
                caretPosition++;
            }
        }
        // Unwinds the stack. When the caret sits at the end of the output, a trailing character
        // equal to the popped insert is removed with the caret moved back, and a trailing
        // extracted character equal to the popped value is removed; otherwise a popped insert only
        // moves the caret back.
        while (formattedText.caretGravity instanceof CaretString.CaretGravity.BACKWARD
                && ((CaretString.CaretGravity.BACKWARD) formattedText.caretGravity).autoskip) {
            if (autocompletionStack.empty()) {
                break;
            }
            Object pop = autocompletionStack.pop();
            Next poppedTransition = (Next) pop;
            if (formattedBuilder.length() == caretPosition) {
                Character formatted = poppedTransition.insert;
                if (formatted != null && formatted.charValue() == StringsKt.last(formattedBuilder)) {
                    formattedBuilder.setLength(formattedBuilder.length() - 1);
                    caretPosition--;
                }
                Character extracted = poppedTransition.value;
                if (extracted != null && extracted.charValue() == StringsKt.last(extractedBuilder)) {
                    extractedBuilder.setLength(extractedBuilder.length() - 1);
                }
            } else if (poppedTransition.insert != null) {
                caretPosition--;
            }
        }
        return new Result(new CaretString(formattedBuilder.toString(), caretPosition, formattedText.caretGravity), extractedBuilder.toString(), affinity, isAutocompletable(node));
    }

    public TextCursor newCursor(CaretString formattedText) {
        return new TextCursor(formattedText, 0);
    }

    /**
     * An end state or an optional quantified matcher means the mask may be complete here, a fixed
     * state means it cannot, and any other state defers to its child; e.g. a free state followed
     * by the end state yields true.
     */
    public final boolean isAutocompletable(State node) {
        if (node instanceof EOLState) {
            return true;
        }
        if (node instanceof QuantifiedMatcher) {
            return ((QuantifiedMatcher) node).getMode() instanceof QuantifiedMatcher.Mode.Optional;
        }
        if (node instanceof FixedState) {
            return false;
        }
        return isAutocompletable(node.child);
    }

    /**
     * Counts literal, placeholder and matcher nodes by following child links from the automaton
     * up to, but not including, the root.
     */
    public final int getCapacity() {
        // Stops at the end state or a null link; e.g. the chain fixed, free, fixed, end counts 3
        // here and 2 in getExtractedValueCapacity.
        State node = this.automaton;
        int i = 0;
        while (node != null && !(node instanceof EOLState)) {
            if ((node instanceof FixedState) || (node instanceof FreeState) || (node instanceof QuantifiedMatcher) || (node instanceof TypedMatcher)) {
                i++;
            }
            node = node.child;
        }
        return i;
    }

    /**
     * Same walk as getCapacity, except that FreeState is not counted.
     */
    public final int getExtractedValueCapacity() {
        State node = this.automaton;
        int i = 0;
        while (node != null && !(node instanceof EOLState)) {
            if ((node instanceof FixedState) || (node instanceof QuantifiedMatcher) || (node instanceof TypedMatcher)) {
                i++;
            }
            node = node.child;
        }
        return i;
    }
}
