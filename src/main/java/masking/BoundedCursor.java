package masking;

import mask.FormattedText;

/**
 * Дополнительно проверяет, что позиция не дальше позиции курсора в исходном тексте.
 */
public final class BoundedCursor extends TextCursor {
    /**
     * Equality still counts, so the character right at the source caret is in range.
     */
    @Override
    public boolean isWithinRange() {
        return position <= source.position;
    }

    public BoundedCursor(FormattedText source) {
        super(source, 0, 2);
    }
}
