/*
 * Each nested object exposes one type() function that returns a schema type or argument definition
 * held elsewhere, so selection code can name field types by the group they are read in. Each call
 * returns the referenced property at that moment, and none of the objects hold state of their own.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Field types of the game details and section fragments, grouped as their selections name them.
 */
public object Scalars {
  public object string { public fun type() = StringType.type }
}

public object Ids {
  public object id { public fun type() = IdType.type }
}

public object Numbers {
  /**
   * int maps to IntScalar.intType, not to IntScalar.type.
   */
  public object int { public fun type() = IntScalar.intType }
}

public object Nodes {
  public object node { public fun type() = SubmitStatRecordResult.type }
}

public object Commands {
  public object command { public fun type() = PinotActionType.type() }
}

public object Enums {
  public object orientation { public fun type() = accessonPlayerTransferjd.type }
}

public object Synopses {
  public object contextualSynopsis { public fun type() = ContextualSynopsis.objectType }
}

public object Studios {
  public object developer { public fun type() = GameDeveloperType.type }
}

public object Messages {
  public object taglineMessage { public fun type() = TaglineMessage.type }
}

public object Features {
  public object list { public fun type() = GamePlayFeatures.type }
}

public object Definitions {
  /**
   * Groups four lookups on GameTypeDefinitions: the artwork params argument, two UI context
   * arguments and the game type.
   */
  public object fields {
    public fun artworkArgument() = GameTypeDefinitions.params
    public fun textEvidenceUiContext() = GameTypeDefinitions.context
    public fun typedUiContext() = GameTypeDefinitions.context2
    public fun gameType() = GameTypeDefinitions.game
  }
}
