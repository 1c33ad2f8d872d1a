package main;

/**
 * What an Instance stands for: a description to categorise, or a prototype or exemplar of the
 * knowledge base.
 */
public enum KnowledgeType {
    INSTANCE, PROTOTYPE, EXEMPLAR
}
