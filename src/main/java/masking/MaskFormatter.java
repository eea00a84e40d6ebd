package masking;

import com.redmadrobot.inputmask.helper.Compiler;

import collections.Texts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import mask.FormattedText;
import mask.Node;
import mask.Token;
import mask.Transition;

import app.match.LiteralNode;
import app.match.PlaceholderNode;
import app.match.QuantifiedMatcher;
import app.match.RootNode;
import app.match.TypedMatcher;

import parsing.BracketsParser;

import strings.StringUtils;

/*
 * This class is used to format input string based on mask (predefined pattern).
 */
public class MaskFormatter {
    /**
     * EMPTY is null, so comparing a formatter against it is the same as testing for a missing
     * formatter.
     */
    public static final MaskFormatter EMPTY = null;
    public static final Map<String, MaskFormatter> CACHE = new HashMap<>();
    public final Node automaton;
    public final List<Token> slots;

    /**
     * Holds the autocomplete transitions passed while input was consumed; format() pops them
     * newest first to strip autocompleted characters at the caret.
     */
    public static final class AutocompletionStack extends Stack<Transition> {
        /**
         * These lookup overrides pass null on to the search but answer any non-Transition with
         * false or -1 without searching.
         */
        @Override
        public final boolean contains(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Transition;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.contains((Transition) obj);
            }
            return false;
        }

        // a null transition clears the stack
        public Transition pushOrClear(Transition transition) {
            if (transition == null) {
                removeAllElements();
                return null;
            }
            return (Transition) super.push(transition);
        }

        @Override
        public final int indexOf(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Transition;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.indexOf((Transition) obj);
            }
            return -1;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Transition;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.lastIndexOf((Transition) obj);
            }
            return -1;
        }

        /**
         * Unlike Stack.push, null is never stored: it empties the stack, so a node without an
         * autocomplete drops every pending one.
         */
        @Override
        public Transition push(Transition transition) {
            if (transition == null) {
                removeAllElements();
                return null;
            }
            return (Transition) super.push(transition);
        }

        @Override
        public final boolean remove(Object obj) {
            boolean isTransition;
            if (obj != null) {
                isTransition = obj instanceof Transition;
            } else {
                isTransition = true;
            }
            if (isTransition) {
                return super.remove((Transition) obj);
            }
            return false;
        }
    }

    public static final class Result {
        public final int affinity;
        public final FormattedText formattedText;
        public final String extractedValue;
        public final boolean complete;

        /**
         * Argument order matters: value becomes affinity and b becomes complete.
         */
        public Result(FormattedText formattedText, String extractedValue, int value, boolean b) {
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
         * Uses the same fields as equals, combined with multiplier 31, so equal results hash
         * alike; null fields count as 0.
         */
        @Override
        public int hashCode() {
            FormattedText formattedText = this.formattedText;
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

    /**
     * The mask is bracket-checked before it is compiled; the automaton and slot list do not change
     * afterwards.
     */
    public MaskFormatter(String str, List<Token> list) {
        this.slots = list;
        Compiler compiler = new Compiler(list);
        BracketsParser bracketsParser = new BracketsParser();
        bracketsParser.checkBrackets(str);
        this.automaton = compiler.a(Texts.joinToString(bracketsParser.biggestUnbracketedPrefix(bracketsParser.substVietnamese(bracketsParser.implicitBrackets(str))), "", null, null, 0, null, null, 62), false, false, null);
    }

    /**
     * Walks the automaton once over the input, building formatted and extracted text together and
     * tracking where the caret lands. Affinity rises by one per consumed character and falls by
     * one per inserted or rejected step, so two digits through a mask that inserts one literal
     * give 2 - 1 = 1.
     */
    public Result format(FormattedText formattedText) {
        TextCursor newCursor = newCursor(formattedText);
        int caretPosition = formattedText.position;
        StringBuilder formattedBuilder = new StringBuilder();
        StringBuilder extractedBuilder = new StringBuilder();
        Node node = this.automaton;
        int affinity = 0;
        AutocompletionStack autocompletionStack = new AutocompletionStack();
        boolean isWithinRange = newCursor.isWithinRange();
        boolean hasNext = newCursor.hasNext();
        Character nextChar = newCursor.nextChar();
        while (nextChar != null) {
            Transition transition = node.transition(nextChar);
            if (transition != null) {
                // Autocompletions are recorded only while more input follows; a node without one
                // clears those already pending.
                if (hasNext) {
                    autocompletionStack.pushOrClear(node.autocomplete());
                }
                node = transition.next;
                formattedBuilder.append(transition.formatted != null ? transition.formatted : "");
                extractedBuilder.append(transition.extracted != null ? transition.extracted : "");
                // A consuming transition advances the cursor and skips the decrement below. A
                // non-consuming one keeps nextChar for the next node, and a literal inserted while
                // in range moves the caret right.
                if (transition.consumes) {
                    isWithinRange = newCursor.isWithinRange();
                    hasNext = newCursor.hasNext();
                    nextChar = newCursor.nextChar();
                    affinity++;
                    continue;
                } else if (isWithinRange && transition.formatted != null) {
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
        // Greedy autocomplete appends transitions after the input while the last read position was
        // in range, and stops at the first node without one.
        while (formattedText.suffix instanceof FormattedText.Suffix.Greedy
                && ((FormattedText.Suffix.Greedy) formattedText.suffix).autocomplete && isWithinRange) {
            Transition autocomplete = node.autocomplete();
            if (autocomplete == null) {
                break;
            }
            node = autocomplete.next;
            formattedBuilder.append(autocomplete.formatted != null ? autocomplete.formatted : "");
            extractedBuilder.append(autocomplete.extracted != null ? autocomplete.extracted : "");
            if (autocomplete.formatted != null) {
                caretPosition++;
            }
        }
        // Lazy autoskip unwinds recorded autocompletions until the stack is empty. With the caret
        // at the end, a trailing character equal to the popped one is stripped; otherwise only the
        // caret moves back.
        while (formattedText.suffix instanceof FormattedText.Suffix.Lazy
                && ((FormattedText.Suffix.Lazy) formattedText.suffix).autoskip) {
            if (autocompletionStack.empty()) {
                break;
            }
            Object pop = autocompletionStack.pop();
            Transition poppedTransition = (Transition) pop;
            if (formattedBuilder.length() == caretPosition) {
                Character formatted = poppedTransition.formatted;
                if (formatted != null && formatted.charValue() == StringUtils.lastChar(formattedBuilder)) {
                    formattedBuilder.setLength(formattedBuilder.length() - 1);
                    caretPosition--;
                }
                Character extracted = poppedTransition.extracted;
                if (extracted != null && extracted.charValue() == StringUtils.lastChar(extractedBuilder)) {
                    extractedBuilder.setLength(extractedBuilder.length() - 1);
                }
            } else if (poppedTransition.formatted != null) {
                caretPosition--;
            }
        }
        // complete tells whether the node reached can end the mask without more input.
        return new Result(new FormattedText(formattedBuilder.toString(), caretPosition, formattedText.suffix), extractedBuilder.toString(), affinity, isAutocompletable(node));
    }

    /**
     * BoundedCursor builds the same cursor with a tighter range check.
     */
    public TextCursor newCursor(FormattedText formattedText) {
        return new TextCursor(formattedText, 0, 2);
    }

    /**
     * Root and optional quantifiers can end the mask and a literal cannot; any other node defers
     * to its child, recursing once per node passed.
     */
    public final boolean isAutocompletable(Node node) {
        if (node instanceof RootNode) {
            return true;
        }
        if (node instanceof QuantifiedMatcher) {
            return ((QuantifiedMatcher) node).mode instanceof QuantifiedMatcher.Mode.Optional;
        }
        if (node instanceof LiteralNode) {
            return false;
        }
        return isAutocompletable(node.child());
    }

    /**
     * Counts literal, placeholder and matcher nodes by following parent links from the automaton
     * up to, but not including, the root.
     */
    public final int getCapacity() {
        Node node = this.automaton;
        int i = 0;
        while (node != null && !(node instanceof RootNode)) {
            if ((node instanceof LiteralNode) || (node instanceof PlaceholderNode) || (node instanceof QuantifiedMatcher) || (node instanceof TypedMatcher)) {
                i++;
            }
            node = node.parent;
        }
        return i;
    }

    /**
     * Same walk as getCapacity, except that PlaceholderNode is not counted.
     */
    public final int getExtractedValueCapacity() {
        Node node = this.automaton;
        int i = 0;
        while (node != null && !(node instanceof RootNode)) {
            if ((node instanceof LiteralNode) || (node instanceof QuantifiedMatcher) || (node instanceof TypedMatcher)) {
                i++;
            }
            node = node.parent;
        }
        return i;
    }
}
